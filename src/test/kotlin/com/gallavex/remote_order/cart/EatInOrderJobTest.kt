package com.gallavex.remote_order.cart

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.binding.CartItemBinding
import com.gallavex.remote_order.binding.ConfirmOrderBindingBase
import com.gallavex.remote_order.binding.OrderDetailsBinding2
import com.gallavex.remote_order.binding.PaymentFormBinding
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderFragment
import com.gallavex.remote_order.payment.presentation.PaymentFragment
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.StubBackend
import com.gallavex.ui.common.toolbar.SecondaryToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cart, payment, confirmation and order details for an eat-in order: the line prices the store checked add up to the amount charged at every step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EatInOrderJobTest {
    @Before fun setUp() {
        Launcher.prepare()
        StubBackend.reset()
    }
    @After fun tearDown() { stopKoin() }

    private fun texts(root: View) = AuthScreens.all<TextView>(root).filter { it.isShown }.map { it.text.toString() }

    /** Each row of [list]: the first word of its title and its last price (the line's). */
    private fun lines(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { i ->
        texts(list.row(i)).let { t -> t.first().substringBefore(" ") + " " + t.last { it.startsWith("€") } }
    }

    /**
     * From the launcher, a member's 12-inch veggie with extra cheese and avocado and two crisps; in
     * the cart a third crisps (the store checks the basket), then Sur place, and checkout. Paris's
     * prices: the veggie 6.90 (eat-in 7.30) + 0.60 + 1.00, the crisps 3 x 1.30; €12.80 to eat in.
     */
    @Test
    fun o6_o7_o8_o10_eatInLinesAddUpToTheAmountCharged() {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        Launcher.tabTo(home, "home")
        val (_, menu) = OrderScreens.addSub(home, "Veggie", "Extra cheese", "Avocado")
        OrderScreens.addProduct(home, menu, "Crisps", 2)
        val (cart, list) = OrderScreens.openCart(home, menu)
        Launcher.waitFor { list.recyclerList.adapter!!.itemCount == 2 }
        CartItemBinding.bind(list.recyclerList.row(1)).menuButton.performClick()
        // The cart shows and keeps the store's check of the basket.
        Launcher.waitFor { OrderScreens.basket()?.validatedOrder?.items?.any { it.quantity == 3 } == true }
        assertEquals(listOf("Veggie €8.50", "Crisps €3.90", "€12.40"), lines(list.recyclerList) + list.summaryDetailsView.text.toString())
        list.eatInSwitch.isChecked = true
        // The payment summary's total.
        list.checkoutButton.performClick()
        val pay = DataBindingUtil.bind<PaymentFormBinding>(OrderScreens.screen(cart, PaymentFragment::class.java).requireView())!!
        Launcher.waitFor { pay.totalValueLabel.text.isNotEmpty() }
        assertEquals("€12.80", pay.totalValueLabel.text.toString())
        OrderScreens.payNewCard(pay)
        // The confirmation's rows and the amount charged.
        val done = DataBindingUtil.bind<ConfirmOrderBindingBase>(OrderScreens.screen(cart, ConfirmOrderFragment::class.java).requireView())!!
        Launcher.waitFor { Launcher.layOut(done.root); done.listItems.adapter?.itemCount == 2 && done.textTotal.text.isNotEmpty() }
        assertEquals(listOf("Veggie €8.90", "Crisps €3.90", "€12.80"), lines(done.listItems) + done.textTotal.text.toString())
        // My orders' details, the order's total (text20).
        (Launcher.find(cart.window.decorView) { it is SecondaryToolbar } as SecondaryToolbar).binding.backIcon.performClick()
        val (_, details) = OrderScreens.details(Launcher.follow(cart, HomeActivity::class.java).also { OrderScreens.myOrders(it) })
        val total = DataBindingUtil.bind<OrderDetailsBinding2>(details())!!.text20
        Launcher.waitFor { total.text.isNotEmpty() }
        assertEquals("€12.80", total.text.toString())
    }
}
