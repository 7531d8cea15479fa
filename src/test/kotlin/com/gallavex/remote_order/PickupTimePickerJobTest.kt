/*
 * Steers home's order card near Paris into the store locator, selects the first listed store and
 * returns home to start an order, so the menu's order bar shows that store's pickup slot. It then
 * opens the slot wheel from the bar, moves it one slot on, confirms, and checks both the bar text
 * and the slot kept in LocationRepository. The fix is given twice: to home through Launcher.locate
 * and to the locator activity through its LocationManager shadow. Waits on the card and the menu
 * allow 60 seconds.
 */
package com.gallavex.remote_order

import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.mobileorder.MobileOrderSectionView
import app.repository.LocationRepository
import com.gallavex.native_store_locator.binding.FragmentStoreLocatorBinding
import com.gallavex.native_store_locator.presentation.NativeStoreLocatorFragment
import com.gallavex.subway.App
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitTimed
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The pickup-time wheel picker of the menu's order bar, shown once the store was chosen in the store locator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PickupTimePickerJobTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun `a store chosen in the locator, then the menu's pickup time picks another slot, stored and shown`() {
        val home = Launcher.home()
        // 48.87, 2.35 is the fix the card's nearest-store search starts from.
        Launcher.locate(home, 48.87, 2.35)
        // The order card's store name opens the store locator.
        val card = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView } }
        // Waits until the store name is shown and has a click listener; a tap before that would do
        // nothing.
        waitTimed(60_000) { card()?.findViewById<View>(R.id.detailText)?.let { it.isShown && it.hasOnClickListeners() } == true }
        card()!!.findViewById<View>(R.id.detailText).performClick()
        val order = Launcher.follow(home, OrderActivity::class.java)
        // The locator is a child of a fragment in the order activity, so each fragment's children
        // are searched.
        val locator = { order.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is NativeStoreLocatorFragment } }
        Launcher.waitFor { locator()?.view != null }
        // The locator takes its own fix from Robolectric's LocationManager shadow, with the same
        // coordinates as home's.
        shadowOf(order.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.87; longitude = 2.35; time = 2 })
        // binding is a private field of the fragment, read by reflection; the cast to
        // FragmentStoreLocatorBinding happens on each call of stores.
        val binding = NativeStoreLocatorFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(locator())
        val stores = { (binding as FragmentStoreLocatorBinding).storeList }
        Launcher.waitFor { (stores().adapter?.itemCount ?: 0) > 0 }
        // Select the store and go back: the card's Start order opens the menu.
        generateSequence(stores().row(0).findViewById<View>(R.id.selectText)) { it.parent as? View }.first { it.isClickable }.performClick()
        val locations = GlobalContext.get().get<LocationRepository>()
        // Waits until the repository holds the chosen store marked seen before the locator's
        // activity is closed.
        Launcher.waitFor { locations.getSelectedLocation()?.seen == true }
        order.finish()
        Launcher.back(home)
        waitTimed(60_000) { card()?.findViewById<View>(R.id.actionButton)?.let { it.isShown && it.isEnabled } == true }
        card()!!.findViewById<View>(R.id.actionButton).performClick()
        val menu = { home.supportFragmentManager.findFragmentByTag("MENU")?.view }
        // The menu counts as ready only once its order bar is shown, since that bar is tapped
        // next.
        waitTimed(60_000) { menu()?.findViewById<View>(R.id.mobileOrderInfo)?.isShown == true }

        // The order bar's pickup time opens the wheel on the slot it shows; the next slot is picked.
        val bar = { menu()!!.findViewById<TextView>(R.id.mobileOrderInfo) }
        // The bar prints a slot as hh:mma in lower case, the wheel as h:mma.
        val asBar = { label: String -> label.lowercase().padStart(7, '0') }
        val before = bar().text.toString()
        bar().performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val wheel = Launcher.find(dialog.window!!.decorView) { it is NumberPicker } as NumberPicker
        // The wheel opens on the bar's slot: a wheel label "9:15AM" lower-cased and padded to
        // seven characters becomes "09:15am", the bar's form.
        assertEquals(before, asBar(wheel.displayedValues[wheel.value]))
        // Raising the value by one picks the label after the shown one.
        wheel.value = wheel.value + 1
        val chosen = wheel.displayedValues[wheel.value]
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The bar is polled until it shows the chosen label converted to its own format.
        Launcher.waitFor { bar().text.toString() == asBar(chosen) }

        val stored = locations.getSelectedLocation()!!
        // The stored slot, read by Joda as an instant, is moved into the store's time zone and
        // printed as h:mma, so it must equal the wheel label, for example "9:30AM".
        assertEquals(chosen, DateTimeFormat.forPattern("h:mma").print(DateTime(stored.selectedSlot).withZone(DateTimeZone.forID(stored.dto?.locationTimeZone))))
    }
}
