package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import com.gallavex.subway.App
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Basket header: back on the menu after adding a product, its bar counts the item and shows the total (a class of its own, so a test JVM of its own: a second home-card run in one JVM waited in vain for the store). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BasketBarTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun o1_basketBarCountsTheAddedItem() {
        val (_, menu) = OrderScreens.addHamSub()
        val bar = menu.requireView().findViewById<View>(R.id.basketBar)
        val texts = { Launcher.all(bar, TextView::class.java).filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() } }
        // The badge counts the one item; the bar shows the basket's total (the Paris store's 12-inch ham), with "view order" between once the menu has reloaded.
        waitTimed { texts().let { it.firstOrNull() == "1" && it.lastOrNull() == "€7.90" } }
        // The menu's check of the basket against its products keeps the item it sells.
        assertEquals(listOf("P_HAM_12"), OrderScreens.basket()!!.preOrder!!.items!!.map { it.itemId })
    }
}
