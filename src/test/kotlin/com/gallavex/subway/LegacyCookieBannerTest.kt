package com.gallavex.subway

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.SwitchCompat
import app.cookies.CookiesFragment
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.home.HomeViewIds
import com.gallavex.home.homepage.HomeFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.shown
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy home dashboard's cookie banner, for a user who accepted only some cookies at the start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LegacyCookieBannerTest {

    @Before
    fun setUp() {
        Launcher.prepare()
        Launcher.remoteConfig("newHome" to "false")
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.file")
        stopKoin()
    }

    /** Launcher, consent's settings with only the performance cookies on, tutorial: the legacy dashboard and its shown cookie banner. */
    private fun partlyConsentedHome(): Pair<() -> Fragment?, () -> View> {
        val splash = Launcher.splash()
        Launcher.pickCountry(splash)
        splash.findViewById<View>(R.id.analyticsSettings).performClick()
        waitFor { splash.shown() is CookiesFragment }
        val settings = splash.shown()!!.requireView()
        Launcher.all(settings, SwitchCompat::class.java)[1].performClick()
        settings.findViewById<View>(R.id.cookiesConfirm).performClick()
        Launcher.closeTutorial(splash)
        val home = Launcher.follow(splash, HomeActivity::class.java)
        val dashboard = { home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) }
        val banner = { dashboard()!!.requireView().findViewById<View>(R.id.cookie_container) }
        waitFor { dashboard() is HomeFragment && dashboard()!!.view != null && banner().isShown }
        return dashboard to banner
    }

    @Test
    fun bannerAsksUntilAllCookiesAreAccepted() {
        val (dashboard, banner) = partlyConsentedHome()
        assertEquals("Vos cookies", banner().findViewById<TextView>(R.id.cookies_title).text.toString())
        // Its settings open the cookie preferences on the home screen; back returns to the banner.
        banner().findViewById<View>(R.id.cookies_settings).performClick()
        waitFor { dashboard() is CookiesFragment }
        dashboard()!!.requireActivity().onBackPressed()
        waitFor { dashboard() is HomeFragment && dashboard()!!.view != null && banner().isShown }
        banner().findViewById<View>(R.id.cookies_agree).performClick()
        waitFor { !banner().isShown }
        assertTrue(GlobalContext.get().get<UserPreferenceUseCase>().isSubscribed())
    }

    @Test
    fun allowingAllInItsSettingsClosesTheBanner() {
        val (dashboard, banner) = partlyConsentedHome()
        banner().findViewById<View>(R.id.cookies_settings).performClick()
        waitFor { dashboard() is CookiesFragment }
        dashboard()!!.requireView().findViewById<View>(R.id.cookiesAllowAll).performClick()
        // Back on the dashboard (its view made again, the banner shown until bound), the banner asks no more.
        waitFor { dashboard() is HomeFragment && dashboard()!!.view != null && !banner().isShown }
    }
}
