/*
 * Walks a first-time user to the home screen, then checks that picking another pickup slot changes
 * the order card. The test gives the home activity a location fix and waits for the card's slot
 * text. It opens the slot picker, steps its wheel one place forward and confirms. It then checks
 * that the card shows the picked label and that the selection stored in the Koin-held
 * LocationRepository formats to the same label.
 */
package com.gallavex.subway

import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.mobileorder.MobileOrderSectionView
import app.newhome.di.OrderDateFormatter
import app.repository.LocationRepository
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.Launcher.waitTimed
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

/** The order card's pickup time: its slot picker changes the time the card shows and the stored selection (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OrderCardTimeSlotTest {

    /**
     * Runs before any activity is built. It starts the stub backend, creates the manifest's
     * content providers, grants location and sets a last-known fix.
     */
    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        // Closes the Koin container that the App started, so the next test's App can start its
        // own.
        stopKoin()
    }

    @Test
    fun pickingAnotherSlotChangesThePickupTime() {
        val home = Launcher.home()
        // The fix goes to this activity's own LocationManager, so a request that is already
        // waiting receives it. These coordinates replace the default that prepare set.
        Launcher.locate(home, 48.87, 2.35)
        // The view is looked up again on each call because the section may not exist yet, in which
        // case this returns null.
        val slot = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView }?.findViewById<TextView>(R.id.priceText) }
        // Each step moves the device clock 50 ms, and there are 60_000 / 10 = 6000 steps, so the
        // wait allows up to 300 s of device time.
        waitTimed(60_000) { slot()?.let { it.isShown && it.text.isNotEmpty() && it.hasOnClickListeners() } == true }
        val first = slot()!!.text.toString()
        slot()!!.performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        val wheel = Launcher.find(picker.window.decorView) { it is NumberPicker } as NumberPicker
        // The wheel must open on the slot that the card currently shows.
        assertEquals(first, wheel.displayedValues[wheel.value])
        // If this step lands on the same label, the assertNotEquals below fails.
        wheel.value = wheel.value + 1
        val picked = wheel.displayedValues[wheel.value]
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { slot()!!.text.toString() == picked }
        assertNotEquals(first, picked)
        val stored = GlobalContext.get().get<LocationRepository>().getSelectedLocation()!!
        // The stored slot is formatted in the store's time zone, or with null when the store has
        // no dto.
        assertEquals(picked, OrderDateFormatter.formatTimeOfDay(stored.selectedSlot, stored.dto?.locationTimeZone))
    }
}
