/*
 * Runs the launcher flow against the stub backend: the country list sync, saving the chosen
 * country's locale, the path through consent to home, and the cookie-settings path. The last path
 * is also run once after the activity has been recreated by a rotation. Each test starts from
 * SplashActivity through Launcher, which waits until the country picker lists more than one row.
 * Most steps then wait until the fragment in frame_container has a given type, because each step
 * replaces that fragment.
 */
package com.gallavex.subway

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.cookies.CookiesFragment
import app.webview.ui.WebViewFragment
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.recycler
import com.gallavex.testing.Launcher.shown
import com.gallavex.testing.Launcher.waitFor
import onboarding.analytics.AnalyticsPagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Splash, country picker, consent, cookie preferences, tutorial page, from the launcher activity against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SplashFlowTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstStartSyncsCountriesAndOpensThePicker() {
        val activity = Launcher.splash()
        // Launcher.splash only waits for more than one row. This line pins the count from the
        // stub's country list at exactly four.
        assertEquals(4, recycler(activity.shown()!!.requireView()).adapter!!.itemCount)
    }

    @Test
    fun pickedCountryIsSavedAndTheSplashRunsAgain() {
        val activity = Launcher.splash()
        // Row 1 is the default position. Confirming it makes the splash run again and show the
        // consent pager.
        Launcher.pickCountry(activity)
        assertEquals("FR", GlobalContext.get().get<UserLocaleParamsUseCase>().getLocaleParams()["country"])
        assertEquals("fr", GlobalContext.get().get<UserLocaleParamsUseCase>().getLocaleParams()["language"])
    }

    @Test
    fun acceptingAllCookiesLeadsThroughTheTutorialToHome() {
        // Goes through the launcher, country row 1, accept-all consent and the tutorial's close.
        // It then follows the started HomeActivity.
        val home = Launcher.home()
        waitFor { home.supportFragmentManager.fragments.isNotEmpty() }
    }

    @Test
    fun cookieSettingsStoreTheChosenConsentsAndTheStartGoesOn() {
        val activity = Launcher.splash()
        Launcher.pickCountry(activity)
        // Opens the cookie settings instead of accepting all cookies.
        activity.findViewById<View>(R.id.analyticsSettings).performClick()
        waitFor { activity.shown() is CookiesFragment }
        val view = activity.shown()!!.requireView()
        // The switches in screen order: functional, performance, targeting; only performance is turned on.
        Launcher.all(view, SwitchCompat::class.java)[1].performClick()
        view.findViewById<View>(R.id.cookiesConfirm).performClick()
        val consents = GlobalContext.get().get<UserPreferenceUseCase>()
        // These flags are read straight after the confirm tap, before the looper is idled again.
        assertTrue(consents.isLoggedIn())
        assertTrue(consents.isRegistered())
        assertFalse(consents.isGuest())
        assertFalse(consents.isTermsAccepted())
        // The choice is made: the consent pager closes itself and the splash goes on to the tutorial.
        waitFor { activity.shown() is WebViewFragment }
    }

    @Test
    fun cookieSettingsConfirmedAfterTheDeviceIsTurnedStillCloseTheConsent() {
        // rotate looks up the controller that splash() registered and recreates the activity.
        // Later steps use only the returned new activity.
        val activity = Launcher.rotate(Launcher.splash().also { Launcher.pickCountry(it) })
        // The recreated activity must restore the pager and its settings button before the tap.
        waitFor { activity.shown() is AnalyticsPagerFragment && activity.findViewById<View>(R.id.analyticsSettings) != null }
        activity.findViewById<View>(R.id.analyticsSettings).performClick()
        waitFor { activity.shown() is CookiesFragment }
        // The confirm button is looked up on the restored cookie screen's view.
        activity.shown()!!.requireView().findViewById<View>(R.id.cookiesConfirm).performClick()
        // The page the turned pager shows closes the consent, and the splash goes on to the tutorial.
        waitFor { activity.shown() is WebViewFragment }
    }
}
