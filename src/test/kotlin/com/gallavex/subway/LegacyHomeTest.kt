package com.gallavex.subway

import android.view.View
import android.widget.ImageView
import com.gallavex.common.base.CardTileView
import com.gallavex.common.base.SubwayContentView
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.home.HomeViewIds
import com.gallavex.home.homepage.HomeFragment
import com.gallavex.promotions.binding.PromotionDetailsFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.smarteist.autoimageslider.SliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy home dashboard, shown when the remote configuration turns the new home off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LegacyHomeTest {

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

    private fun HomeActivity.dashboard() = supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER)

    /** The tiles the content view laid out (single images and carousel pages), once loaded. */
    private fun tiles(home: HomeActivity): List<View> {
        val content = Launcher.find(home.dashboard()!!.requireView()) { it is SubwayContentView } ?: return emptyList()
        Launcher.layOut(home.window.decorView)
        return Launcher.all(content).filter { it.hasOnClickListeners() }
    }

    @Test
    fun dashboardTilesBannersAndSignInOverlay() {
        com.gallavex.profile_preferences.AuthScreens.member("legacy@example.com")
        val home = Launcher.home()
        waitFor { home.dashboard() is HomeFragment }
        // The setup's guest tiles: a carousel of two pages and two single tiles.
        Launcher.waitTimed { tiles(home).size >= 4 }
        val view = home.dashboard()!!.requireView()
        // France's eating-well messages in the banner slider.
        val slider = view.findViewById<SliderView>(HomeViewIds.sliderId)
        assertEquals(3, (Launcher.find(slider) { it is androidx.viewpager.widget.ViewPager } as androidx.viewpager.widget.ViewPager).adapter?.count)
        // The carousel's second page asks a guest to sign in; its login goes through the auth screens.
        tiles(home)[1].performClick()
        Launcher.authPrompt(home).findViewById<View>(com.gallavex.common.ViewIds.loginButton).performClick()
        val member = Launcher.login(home, "legacy@example.com", "Secret#123")
        waitFor { member.dashboard() is HomeFragment }
        // The member's tiles: an offer and the member card, which opens the QR card.
        Launcher.waitTimed { tiles(member).any { it is CardTileView } }
        tiles(member).first { it is CardTileView }.performClick()
        waitFor { member.supportFragmentManager.fragments.any { it is QrCodeCardDialog } }
        (member.supportFragmentManager.fragments.first { it is QrCodeCardDialog } as QrCodeCardDialog).dismiss()
        tiles(member).first { it is ImageView }.performClick()
        waitFor { member.dashboard() is PromotionDetailsFragment }
    }
}
