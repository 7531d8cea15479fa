/*
 * Opens the cart with one cookie and taps the row's plus, then switches eat-in on and types
 * instructions. It checks that the stored basket reflects all three changes, and that checkout
 * then leads to the payment screen. View checks go through data binding on the CartFragment's
 * view, while basket checks read CartRepository from Koin, so both what is shown and what is kept
 * are verified. Each test starts from Launcher.prepare and a reset StubBackend and ends by
 * stopping Koin.
 */
package com.gallavex.remote_order.cart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.mobileorder.MobileOrderSectionView
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.menu.presentation.menu.MenuFragment
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductFragment
import com.gallavex.remote_order.binding.NonCustomisableProductBinding
import com.gallavex.subway.App
import com.gallavex.subway.CartActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
import com.gallavex.remote_order.OrderScreens
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import com.gallavex.testing.StubBackend
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.robolectric.util.ReflectionHelpers
import com.gallavex.remote_order.binding.PaymentFormBinding
import com.gallavex.remote_order.binding.ConfirmOrderBindingBase
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderFragment
import org.junit.Assert.assertEquals
import app.repository.CartRepository
import com.gallavex.remote_order.binding.AbstractCartBinding
import com.gallavex.remote_order.binding.CartItemBinding
import com.gallavex.remote_order.cart.presentation.CartFragment
import com.gallavex.remote_order.payment.presentation.PaymentFragment
import com.gallavex.testing.Launcher.row
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart, from the launcher: a member's basket filled from the menu near Paris (paying and the confirmation are PayNewCardJobTest: one launcher test per JVM, so no work left by one test runs into the next). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CartJobsTest {
    /**
     * Runs before each test, so the screens and the stub's data start the same way every time.
     */
    @Before fun setUp() {
        Launcher.prepare()
        StubBackend.reset()
    }
    /**
     * Stops the global Koin context so the next test does not find it still running.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Only shown TextViews count, so text in hidden views cannot make a check pass.
     */
    private fun texts(root: View) = AuthScreens.all<TextView>(root).filter { it.isShown }.map { it.text.toString() }

    @Test
    fun o6_cartTakesEatInInstructionsAndQuantityThenChecksOut() {
        val cart = OrderScreens.cart()
        val b = DataBindingUtil.bind<AbstractCartBinding>(OrderScreens.screen(cart, CartFragment::class.java).requireView())!!
        // The cart must start with exactly one row, the cookie from the basket OrderScreens.cart
        // set up.
        Launcher.waitFor { (b.recyclerList.adapter?.itemCount ?: 0) == 1 }
        val row = CartItemBinding.bind(b.recyclerList.row(0))
        assertEquals("Cookie", row.titleText.text.toString())
        // This row tap is expected to raise the quantity from 1 to 2, as the wait below checks.
        row.menuButton.performClick()
        b.eatInSwitch.isChecked = true
        b.specialInstructionsInput.setText("No napkins")
        // The row is bound again from the list on each check, rather than reusing the earlier
        // binding, since the list may rebind its rows after the change.
        Launcher.waitFor(clock = true) { b.recyclerList.adapter?.itemCount == 1 && CartItemBinding.bind(b.recyclerList.row(0)).quantityText.text == "2" }
        // The basket the app keeps: two cookies to eat in, with the instructions.
        val basket = { GlobalContext.get().get<CartRepository>().getCart()!!.preOrder!! }
        // Waiting for the instructions to be stored first lets the saves finish before the
        // quantity and meal location are read.
        Launcher.waitFor(clock = true) { basket().orderInstructions == "No napkins" }
        assertEquals(listOf(2), basket().items!!.map { it.quantity })
        // The eat-in switch is stored as the meal location eatin.
        assertEquals("eatin", basket().mealLocation)
        b.checkoutButton.performClick()
        // Checkout must end on PaymentFragment within the same cart activity.
        OrderScreens.screen(cart, PaymentFragment::class.java)
    }
}
