/*
 * Adds a ham sub, opens the cart and notes the basket's expected ready time. It then taps the
 * pickup time, turns the dialog's number wheel one step and confirms. After the basket's ready
 * time changes, it checks that the location's selected slot differs from the old time and equals
 * the basket's new ready time, so the picked slot is stored in both places.
 */
package com.gallavex.remote_order.cart

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.NumberPicker
import app.repository.LocationRepository
import com.gallavex.remote_order.OrderScreens
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The cart's pickup time opens the slot wheel; the chosen slot becomes the basket's ready time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CartPickupTimeTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun o6_theCartsPickupTimePicksAnotherSlotForTheBasket() {
        val (home, menu) = OrderScreens.addHamSub()
        val (_, cart) = OrderScreens.openCart(home, menu)
        val before = OrderScreens.basket()!!.preOrder!!.expectedReadyTime
        cart.pickUpTimeView.performClick()
        // Takes the latest AlertDialog that Robolectric recorded, the one the pickup tap opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val wheel = Launcher.find(dialog.window!!.decorView) { it is NumberPicker } as NumberPicker
        // Moving the wheel off its current index should select a slot other than the one already
        // stored.
        wheel.value = wheel.value + 1
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting on the basket rather than the dialog ensures the new slot has been saved before
        // it is read below.
        Launcher.waitFor { OrderScreens.basket()?.preOrder?.expectedReadyTime != before }
        val slot = GlobalContext.get().get<LocationRepository>().getSelectedLocation()!!.selectedSlot
        assertNotEquals(before, slot)
        assertEquals(slot, OrderScreens.basket()!!.preOrder!!.expectedReadyTime)
    }
}
