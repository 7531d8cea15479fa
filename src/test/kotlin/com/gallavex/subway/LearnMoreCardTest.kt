package com.gallavex.subway

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.connection.mapping.two.NewHomeFragment
import com.gallavex.home.HomeViewIds
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitFor
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed's learn-more card loads and opens the series list, which a turned device shows again (its own test JVM: one launcher test a class). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LearnMoreCardTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun feed(home: HomeActivity): View =
        (home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) as NewHomeFragment).requireView()

    @Test
    fun learnMoreCardOpensTheSeriesList() {
        val home = Launcher.home()
        val card = { Launcher.find(feed(home)) { it is ui.learnmore.LearnMoreView } }
        // The last row of the feed.
        waitFor { Launcher.recycler(feed(home)).scrollToPosition(3); Launcher.layOut(home.window.decorView); card()?.let { Launcher.find(it) { v -> v is TextView && v.isShown && v.text == "Our series" } } != null }
        Launcher.find(card()!!) { it.hasOnClickListeners() }!!.performClick()
        waitFor { home.supportFragmentManager.findFragmentByTag("Learn more") != null }
        // A turned device recreates the open list, which shows its title and rows again.
        val list = (Launcher.rotate(home).supportFragmentManager.findFragmentByTag("Learn more") as DialogFragment).requireView()
        assertNotNull(Launcher.find(list) { it is TextView && it.text == "Learn more" })
        assertNotNull(Launcher.find(Launcher.recycler(list).row(0)) { it is TextView && it.text == "Fresh every day" })
    }
}
