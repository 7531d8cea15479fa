/*
 * Checks that a pickup slot already in the past moves to a later slot once the home screen shows
 * the menu again. The test opens the menu and writes a slot 30 minutes old into the selected
 * location through the LocationRepository from Koin. It then goes back to home and waits for the
 * stored slot to change before comparing it with the slot it expects.
 */
package com.gallavex.remote_order

import app.repository.LocationRepository
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pickup-time rule: when the menu shows again (as on each 30 s refresh), a pickup slot that has passed moves on to the store's next slot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SlotRefreshTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun passedSlotMovesToTheNextSlot() {
        val (home, _) = OrderScreens.menu()
        val locations = GlobalContext.get().get<LocationRepository>()
        val selection = locations.getSelectedLocation()!!
        // Thirty minutes back puts the slot in the past, so the refresh has to replace it.
        selection.selectedSlot = DateTime.now().minusMinutes(30).toString()
        locations.saveSelectedLocation(selection)
        Launcher.back(home)
        val soonest = DateTime.now().plusMinutes(2)
        // The expected slot is the first available slot, in list order, later than now plus two
        // minutes; with slots at 12:00, 12:15 and 12:30 and now 12:05, soonest is 12:07, so 12:15
        // is chosen.
        val next = selection.availableSlots!!.map { DateTime(it) }.first { it.isAfter(soonest) }
        waitTimed { locations.getSelectedLocation()?.selectedSlot?.let { DateTime(it).isAfter(soonest) } == true }
        // Millis are compared so that two strings for the same instant with different offsets
        // still match.
        assertEquals(next.millis, DateTime(locations.getSelectedLocation()!!.selectedSlot).millis)
    }
}
