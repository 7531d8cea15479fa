/*
 * Logs a stub member in from the More tab and waits for an "Order" item in the bottom navigation.
 * The test then checks that the cart item at that item's position has the "orderonline"
 * destination.
 */
package com.gallavex.subway

import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A member who logs in gets the member bottom menu (its own test JVM: one launcher test a class). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MemberMenuTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aMemberLoggedInGetsTheMemberMenu() {
        com.gallavex.profile_preferences.AuthScreens.member("menu@example.com")
        // The member must exist at the stub before the login screen can sign in with these
        // credentials.
        val home = Launcher.loginFromMore(Launcher.home(), "menu@example.com", "Secret#123")
        val nav = Launcher.find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        // The menu is rebuilt after login, so the test polls until the "Order" title appears.
        waitFor { (0 until nav.menu.size()).any { nav.menu.getItem(it).title == "Order" } }
        // cartItems is indexed by the same position as the menu item, so the entry at the Order
        // item's index is the one checked.
        assertEquals("orderonline", home.cartItems!![(0 until nav.menu.size()).first { nav.menu.getItem(it).title == "Order" }]?.destination)
    }
}
