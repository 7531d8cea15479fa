package com.gallavex.subway

import app.connection.mapping.three.SplashFragment
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.recycler
import com.gallavex.testing.Launcher.shown
import com.gallavex.testing.Launcher.waitFor
import onboarding.analytics.AnalyticsPagerFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S2 splash, S3 country picker, S4 consent, from the launcher activity against the stub backend. */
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
        assertEquals(4, recycler(activity.shown()!!.requireView()).adapter!!.itemCount)
    }

    @Test
    fun pickedCountryIsSavedAndTheSplashRunsAgain() {
        val activity = Launcher.splash()
        Launcher.pickCountry(activity)
        assertEquals("FR", GlobalContext.get().get<UserLocaleParamsUseCase>().getLocaleParams()["country"])
        assertEquals("fr", GlobalContext.get().get<UserLocaleParamsUseCase>().getLocaleParams()["language"])
    }

    @Test
    fun acceptingAllCookiesLeadsThroughTheTutorialToHome() {
        val home = Launcher.home()
        waitFor { home.supportFragmentManager.fragments.isNotEmpty() }
    }
}
