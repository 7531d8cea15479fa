package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.gallavex.remote_order.binding.CartItemBinding
import com.gallavex.remote_order.binding.NonCustomisableProductBinding
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductFragment
import com.gallavex.subway.App
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitTimed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A product without options (the cookie) from its menu row: quantity raised, added to the basket; the cart shows it with its build type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NonCustomisableProductTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun quantityIsRaisedAndTheProductAdded() {
        val (home, menu) = OrderScreens.menu()
        val order = OrderScreens.open(home, menu, "Cookie")
        val screen = { order.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it is NonCustomisableProductFragment }?.view }
        waitTimed { screen() != null }
        val binding = DataBindingUtil.bind<NonCustomisableProductBinding>(screen()!!)!!
        // The product loads after the screen shows (quantity 1 at once): a user adds it once its name shows.
        waitTimed { binding.root.findViewById<TextView>(R.id.productName).text.toString() == "Cookie" }
        binding.heroImage.performClick()
        waitTimed { binding.addText.text.toString() == "2" }
        (binding.root.findViewById<View>(R.id.addLabel).parent as View).performClick()
        waitTimed { OrderScreens.basket()?.preOrder?.items?.isNotEmpty() == true }
        val item = OrderScreens.basket()!!.preOrder!!.items!!.single()
        assertEquals(Triple("P_COOKIE", 2, 1.2), Triple(item.itemId, item.quantity, item.price))
        order.onBackPressed()
        Launcher.waitFor { order.isFinishing }
        Launcher.back(home)
        // The cart's row reads the product with its build type, and the basket item carries it to the store.
        val row = CartItemBinding.bind(OrderScreens.openCart(home, menu).second.recyclerList.row(0))
        assertEquals("Cookie Single" to "Single", row.subtitleText.text.toString() to item.buildType)
    }
}
