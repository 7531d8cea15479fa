package com.gallavex.native_store_locator

import android.location.Location
import android.location.LocationManager
import android.view.View
import app.repository.LocationRepository
import com.gallavex.native_store_locator.binding.FragmentStoreLocatorBinding
import com.gallavex.native_store_locator.presentation.NativeStoreLocatorFragment
import com.gallavex.native_store_locator.presentation.StoreLocatorViewModel
import app.mobileorder.MobileOrderSectionView
import com.gallavex.subway.App
import com.gallavex.subway.OrderActivity
import com.gallavex.testing.Launcher
import com.gallavex.subway.R
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitFor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The native store locator, opened from the mobile-order card of the home screen; each test class runs in its own test JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class StoreLocatorSteps {
    @Before fun setUp() {
        Launcher.prepare()
        StubBackend.reset()
    }
    @After fun tearDown() { stopKoin() }

    /** In London with the French app: home's mobile-order card opens the store locator, which gets the device's position. */
    protected fun locator(): Pair<StoreLocatorViewModel, FragmentStoreLocatorBinding> {
        val home = Launcher.home()
        Launcher.locate(home)
        val card = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView } }
        val pick = { listOf(R.id.actionText, R.id.detailText).map { card()?.findViewById<View>(it) }.firstOrNull { it != null && it.isShown && it.hasOnClickListeners() } }
        Launcher.waitTimed { pick() != null }
        pick()!!.performClick()
        val order = Launcher.follow(home, OrderActivity::class.java)
        val fragment = { order.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is NativeStoreLocatorFragment } }
        waitFor { fragment()?.view != null }
        // The device reports its position to the locator's location request.
        shadowOf(order.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = 2 })
        val vm = (fragment() as NativeStoreLocatorFragment).getViewModel() as StoreLocatorViewModel
        val binding = NativeStoreLocatorFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment()) as FragmentStoreLocatorBinding
        return vm to binding
    }

}

class StoreLocatorJobTest : StoreLocatorSteps() {
    @Test
    fun `stores near the user, a place search, search this area, then a store's first slot 20 minutes ahead is saved`() {
        val (vm, binding) = locator()
        val stores = { vm.storesList.value.orEmpty().map { it.store?.locationId } }
        // Near the user: the London stores within reach, nearest first, pinned first on the map.
        waitFor { stores() == listOf("10001", "10002") }
        assertEquals(LatLng(51.5055, -0.0865), vm.getSelectedMarker()!!.position)

        // A place search for a Lyon street: its prediction moves the search there.
        binding.searchInput.setText("Béraudier")
        waitFor(clock = true) { (binding.resultsList.adapter?.itemCount ?: 0) > 0 }
        binding.resultsList.row(0).performClick()
        waitFor { stores() == listOf("20002") }

        // The user pans the map to Paris and searches this area.
        vm.getGoogleMap()!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.87, 2.35), 14f))
        binding.progressContainer.performClick()
        waitFor { stores() == listOf("20001") }

        // Selecting the store loads its slots and saves the first one at least 20 minutes ahead.
        val select = generateSequence(binding.storeList.row(0).findViewById<View>(R.id.selectText)) { it.parent as? View }.first { it.isClickable }
        assertTrue(select.isShown)
        select.performClick()
        val repository = GlobalContext.get().get<LocationRepository>()
        waitFor { repository.getSelectedLocation()?.let { it.dto?.locationId == "20001" && it.selectedSlot != null } == true }
        val saved = repository.getSelectedLocation()!!
        assertEquals("20001", saved.dto?.locationId)
        val slots = saved.availableSlots!!.map { DateTime(it) }
        val soonest = DateTime.now().plusMinutes(20)
        assertTrue(slots.first().isBefore(soonest))
        assertEquals(slots.first { it.isAfter(soonest) }, DateTime(saved.selectedSlot))
    }

}
