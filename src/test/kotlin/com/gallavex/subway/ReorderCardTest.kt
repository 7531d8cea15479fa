/*
 * Checks the home feed's reorder card for a signed-in member with a past order. Setup turns the
 * reOrder remote-config value on before prepare. The test then logs in through the More tab,
 * orders a ham sub, pays with a new card and closes the confirmation. It follows the started home
 * activity and waits until the card's action button is shown and enabled. Tapping the button must
 * open the menu with a basket flagged as a reorder that holds one item and whose ready time
 * matches the slot the card showed.
 */
package com.gallavex.subway

import android.view.View
import android.widget.TextView
import app.mobileorder.ReorderSectionView
import app.newhome.di.OrderDateFormatter
import app.repository.LocationRepository
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import com.gallavex.testing.StubBackend
import com.gallavex.ui.common.toolbar.SecondaryToolbar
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

/** The feed's reorder card, for a member with a past order at the stub's retail service (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReorderCardTest {

    @Before
    fun setUp() {
        // Writes reOrder=true to a temporary properties file and points the remoteconfig.file
        // system property at it.
        Launcher.remoteConfig("reOrder" to "true")
        Launcher.prepare()
        StubBackend.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePastOrdersCardStartsItsReorder() {
        AuthScreens.member("ola@example.com")
        // Signs in from the More tab's prompt, using the code the stub mailed, and returns the
        // home activity that opens afterwards.
        val first = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        // Waits until the home activity's cartItems list has an entry whose destination is "home",
        // then taps that tab.
        Launcher.tabTo(first, "home")
        val (cart, pay) = OrderScreens.payment(first, OrderScreens.addHamSub(first).second)
        OrderScreens.payNewCard(pay)
        OrderScreens.screen(cart, ConfirmOrderFragment::class.java)
        // The confirmation's close opens home, whose feed now offers the order again.
        (Launcher.find(cart.window.decorView) { it is SecondaryToolbar } as SecondaryToolbar).binding.backIcon.performClick()
        // Fails unless the intent that cart started targets HomeActivity.
        val home = Launcher.follow(cart, HomeActivity::class.java)
        val card = { Launcher.find(home.window.decorView) { it is ReorderSectionView } }
        val start = { card()?.findViewById<View>(R.id.actionButton) }
        // Each step lays out the decor view at 1080 by 1920 so the feed's lists create their rows.
        // Without this the card may never be attached. The wait allows up to 300 s of device time.
        waitTimed(60_000) { Launcher.layOut(home.window.decorView); start()?.let { it.isShown && it.isEnabled } == true }
        assertTrue(card()!!.findViewById<TextView>(R.id.descriptionText).text.contains("Ham"))
        // The card's slot text is read before the tap, because the last assertion compares it with
        // the basket.
        val slot = card()!!.findViewById<TextView>(R.id.actionText).text.toString()
        start()!!.performClick()
        // The reorder has started once the MENU fragment has a view.
        waitTimed { home.supportFragmentManager.findFragmentByTag("MENU")?.view != null }
        val basket = OrderScreens.basket()!!
        assertEquals(true, basket.isReOrder)
        assertEquals(1, basket.preOrder?.items?.size)
        // The order goes out for the slot the card showed, at the stored store.
        val store = GlobalContext.get().get<LocationRepository>().getSelectedLocation()!!
        assertEquals(slot, OrderDateFormatter.formatTimeOfDay(basket.preOrder?.expectedReadyTime, store.dto?.locationTimeZone))
    }
}
