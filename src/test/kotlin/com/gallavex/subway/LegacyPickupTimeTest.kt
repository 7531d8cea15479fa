package com.gallavex.subway

import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import app.repository.LocationRepository
import com.gallavex.home.HomeViewIds
import com.gallavex.native_store_locator.binding.FragmentStoreLocatorBinding
import com.gallavex.native_store_locator.presentation.NativeStoreLocatorFragment
import com.gallavex.remote_order.OrderScreens
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitFor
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

/** The legacy home dashboard's mobile-order toolbar: its pickup time picks another slot of the chosen store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LegacyPickupTimeTest {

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

    @Test
    fun toolbarPickupTimePicksAnotherSlot() {
        // Row 0: the United Kingdom, whose setup shows the mobile-order toolbar.
        val home = Launcher.home(country = 0)
        val bar = { home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER)!!.requireView() }
        // Before a fix no store is selected: the toolbar's title, then the sign-in prompt's order button.
        waitFor { bar().findViewById<View>(R.id.mobileOrderTitle)?.isShown == true }
        bar().findViewById<View>(R.id.mobileOrderTitle).performClick()
        Launcher.authPrompt(home).findViewById<View>(R.id.modal_auth_order_btn).performClick()
        // The fix: the toolbar shows the nearest store (a time only once a store is chosen) and the store locator opens.
        Launcher.locate(home)
        waitFor { bar().findViewById<TextView>(R.id.mobileOrderStatus).let { it.isShown && it.text.toString() == "1 Station Approach" } }
        val order = Launcher.follow(home, OrderActivity::class.java)
        val locator = { order.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is NativeStoreLocatorFragment } }
        waitFor { locator()?.view != null }
        shadowOf(order.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = 2 })
        val stores = { (NativeStoreLocatorFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(locator()) as FragmentStoreLocatorBinding).storeList }
        waitFor { (stores().adapter?.itemCount ?: 0) > 0 }
        generateSequence(stores().row(0).findViewById<View>(R.id.selectText)) { it.parent as? View }.first { it.isClickable }.performClick()
        val locations = GlobalContext.get().get<LocationRepository>()
        waitFor { locations.getSelectedLocation()?.seen == true }
        order.finish()
        Launcher.back(home)

        // Back on the dashboard the toolbar shows the chosen store and its pickup time.
        val time = { bar().findViewById<TextView>(R.id.mobileOrderInfo) }
        waitFor { time().isShown && time().text.isNotEmpty() }
        assertEquals("1 Station Approach", bar().findViewById<TextView>(R.id.mobileOrderStatus).text.toString())
        // The time opens the wheel of the store's upcoming slots on the one shown; the next is picked.
        val asBar = { label: String -> label.lowercase().padStart(7, '0') }
        val before = time().text.toString()
        time().performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val wheel = Launcher.find(dialog.window!!.decorView) { it is NumberPicker } as NumberPicker
        assertEquals(before, asBar(wheel.displayedValues[wheel.value]))
        assertEquals(locations.getSelectedLocation()!!.availableSlots!!.count { DateTime(it).isAfterNow }, wheel.displayedValues.size)
        wheel.value = wheel.value + 1
        val chosen = wheel.displayedValues[wheel.value]
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { time().text.toString() == asBar(chosen) }
        val stored = locations.getSelectedLocation()!!
        assertEquals(chosen, DateTimeFormat.forPattern("h:mma").print(DateTime(stored.selectedSlot).withZone(DateTimeZone.forID(stored.dto?.locationTimeZone))))
    }
}
