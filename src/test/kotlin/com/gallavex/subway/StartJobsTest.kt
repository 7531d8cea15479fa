package com.gallavex.subway

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.update.ForceUpgradeDialog
import com.gallavex.core.analytics.DynamicLinkStore
import com.gallavex.dynamiclink.DynamicLinkActivity
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** S6 force upgrade, S8 dynamic link entry, S10 deep-link routing: from the app's entries against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartJobsTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aFinalUpdateFromTheServerShowsAnUncancellableDialogThatOpensTheStore() {
        // The stub's data marks Germany's update as final (row 3 of the picker).
        val home = Launcher.home(country = 3)
        var dialog: DialogFragment? = null
        waitFor { (home.supportFragmentManager.findFragmentByTag(ForceUpgradeDialog::class.java.name) as DialogFragment?)?.also { dialog = it }?.view != null }
        assertFalse(dialog!!.isCancelable)
        Launcher.all(dialog!!.requireView(), Button::class.java).first { it.text == "Update now" }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.orderapp", opened.data.toString())
    }

    @Test
    fun aDynamicLinkIsStoredAndItsScreenOpensAfterTheStart() {
        val link = Uri.parse("https://links.example/app?screen=more&campaign=winter")
        val entry = Robolectric.buildActivity(DynamicLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertEquals("winter", GlobalContext.get().get<DynamicLinkStore>().getValue("campaign"))
        val splash = Launcher.follow(entry, SplashActivity::class.java)
        waitFor { (splash.supportFragmentManager.findFragmentById(R.id.frame_container)) is app.onboarding.countryselection.CountriesFragment }
        waitFor { (Launcher.recycler(splash.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView()).adapter?.itemCount ?: 0) > 1 }
        Launcher.pickCountry(splash)
        Launcher.acceptConsent(splash)
        Launcher.closeTutorial(splash)
        // S10: the link's screen parameter picks the home tab.
        val home = Launcher.follow(splash, HomeActivity::class.java)
        waitFor { home.supportFragmentManager.fragments.any { it is MoreFragment && it.isAdded } }
    }
}
