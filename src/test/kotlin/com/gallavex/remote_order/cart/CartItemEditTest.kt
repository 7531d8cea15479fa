package com.gallavex.remote_order.cart

import android.view.View
import com.gallavex.native_store_locator.presentation.NativeStoreLocatorFragment
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.binding.CartItemBinding
import com.gallavex.subway.App
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitTimed
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A cart row's edit and minus, and the cart's store row, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CartItemEditTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun o6_editReplacesTheItemMinusRemovesItAndTheStoreRowOpensTheLocator() {
        val (home, menu) = OrderScreens.addHamSub()
        val (cart, b) = OrderScreens.openCart(home, menu)
        val before = OrderScreens.basket()!!.preOrder!!.items!!.single()
        // Edit opens the customise screen on this item; bacon added and saved replaces it in the basket.
        OrderScreens.edit(cart, b.recyclerList.row(0), "Bacon")
        val after = OrderScreens.basket()!!.preOrder!!.items!!.single()
        assertEquals(before.localId, after.localId)
        assertTrue(after.modifiers!!.any { it.itemId == "OPT_BACON" })
        // Minus on its only one removes it from the stored basket and the list.
        Launcher.waitFor { b.recyclerList.adapter!!.itemCount == 1 }
        CartItemBinding.bind(b.recyclerList.row(0)).closeButton.performClick()
        Launcher.waitFor { OrderScreens.basket()?.preOrder?.items.isNullOrEmpty() && b.recyclerList.adapter!!.itemCount == 0 }
        // The store row opens the store locator, as opened from an order.
        Launcher.locate(cart, 48.87, 2.35)
        b.root.findViewById<View>(R.id.fragmentcart_v4).performClick()
        val locator = Launcher.follow(cart, OrderActivity::class.java)
        assertEquals("store_locator" to true, locator.navArgs.route to locator.navArgs.checkBackToMenu)
        OrderScreens.screen(locator, NativeStoreLocatorFragment::class.java)
    }
}
