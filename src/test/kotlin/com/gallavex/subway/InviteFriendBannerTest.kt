package com.gallavex.subway

import app.connection.mapping.two.NewHomeFragment
import com.gallavex.home.HomeViewIds
import com.gallavex.loyalty.sharecode.presentation.ShareCodeFragment
import android.widget.TextView
import com.gallavex.testing.Launcher
import com.gallavex.ui.common.InfoBanner
import org.junit.Assert.assertTrue
import views.invitefriend.InviteFriendSectionView
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A member's new home feed: the invite-a-friend banner opens the share-your-code screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InviteFriendBannerTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun inviteBannerOpensShareCode() {
        // The setup gives the invite banner to members.
        com.gallavex.profile_preferences.AuthScreens.member("invite@example.com")
        val home = Launcher.loginFromFeed(Launcher.home(), "invite@example.com", "Secret#123")
        val feed = { (home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) as NewHomeFragment).requireView() }
        // The feed's invite section, once its banner is bound (the list is scrolled until its row exists).
        val banner = { Launcher.find(feed()) { it is InviteFriendSectionView }?.let { s -> Launcher.find(s) { it is InfoBanner && it.hasOnClickListeners() } } }
        waitFor {
            val list = Launcher.recycler(feed())
            banner() != null || (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); Launcher.layOut(home.window.decorView); banner() != null }
        }
        assertTrue(Launcher.all(banner()!!).any { it is TextView && it.text.toString() == "Invite a friend" })
        // Its tap opens the share-your-code screen.
        banner()!!.performClick()
        waitFor { home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) is ShareCodeFragment }
    }
}
