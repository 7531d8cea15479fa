package com.gallavex.remote_order

import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A menu row opens the customise screen; picked extras are priced and the item goes to the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CustomiseProductTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun pickedExtrasArePricedAndAddedToTheBasket() {
        val (home, menu) = OrderScreens.menu()
        val order = OrderScreens.open(home, menu, "Ham")
        val screen = OrderScreens.customise(order)
        // The store prices every group's options, so the Bread and Sauce groups show too.
        assertTrue(listOf("Wholewheat bread", "Mayonnaise").all { OrderScreens.option(screen.recyclerView, it) != null })
        OrderScreens.option(screen.recyclerView, "Bacon")!!.performClick()
        OrderScreens.option(screen.recyclerView, "Avocado")!!.performClick()
        // The Paris store's 12-inch ham, its first size (7.90) with bacon (0.90) and avocado (1.00).
        waitTimed { screen.footerText.text.toString() == "€9.80" }
        screen.contentLayout.performClick()
        waitTimed { order.isFinishing }
        val item = OrderScreens.basket()!!.preOrder!!.items!!.single()
        assertEquals("MP_HAM" to "P_HAM_12", item.masterProductId to item.itemId)
        assertTrue(item.modifiers!!.map { it.itemId }.containsAll(listOf("OPT_BACON", "OPT_AVOCADO")))
    }
}
