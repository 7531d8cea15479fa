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
import org.junit.Assert.assertTrue
import com.gallavex.ui.common.toolbar.SecondaryToolbar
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

/** A member pays the cart with a new card; the order is created and paid, the confirmation lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PayNewCardJobTest {
    @Before fun setUp() {
        Launcher.prepare()
        StubBackend.reset()
    }
    @After fun tearDown() { stopKoin() }

    private fun texts(root: View) = AuthScreens.all<TextView>(root).filter { it.isShown }.map { it.text.toString() }

    /** The member's orders at the stub's retail service: status and total of each. */
    private fun storedOrders(): List<String> {
        val c = java.net.URL("https://retail-service.example/order").openConnection() as java.net.HttpURLConnection
        c.setRequestProperty("Authorization", GlobalContext.get().get<app.repository.AppPreferences>().getPaymentMethod()!!.token)
        return com.google.gson.JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonArray("orders")
            .map { it.asJsonObject.let { o -> o["statusName"].asString + " " + o["total"].asString } }
    }

    /**
     * From the launcher, a member's ham sub with avocado and a cookie; the sub edited in the cart
     * keeps its avocado; paid with a new card, the confirmation lists both, and My orders' details
     * thank the member by name.
     */
    @Test
    fun o7_o8_payWithANewCardThenTheConfirmationShowsTheOrder() {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        Launcher.tabTo(home, "home")
        val (_, menu) = OrderScreens.addHamSub(home, "Avocado")
        OrderScreens.addProduct(home, menu)
        val (cart, list) = OrderScreens.openCart(home, menu)
        Launcher.waitFor { list.recyclerList.adapter!!.itemCount == 2 }
        // The sub's edit: its avocado still ticked, bacon added and saved.
        val sub = (0 until 2).map { list.recyclerList.row(it) }.first { CartItemBinding.bind(it).titleText.text.startsWith("Ham") }
        OrderScreens.edit(cart, sub, "Bacon")
        val ham = OrderScreens.basket()!!.preOrder!!.items!!.first { it.itemId == "P_HAM_12" }
        assertTrue(ham.modifiers!!.map { it.itemId }.containsAll(listOf("OPT_AVOCADO", "OPT_BACON")))
        // Checkout, a new card.
        list.checkoutButton.performClick()
        val pay = DataBindingUtil.bind<PaymentFormBinding>(OrderScreens.screen(cart, PaymentFragment::class.java).requireView())!!
        OrderScreens.payNewCard(pay)
        // The order is created and paid at the stub's services; the confirmation screen lists its items.
        val done = DataBindingUtil.bind<ConfirmOrderBindingBase>(OrderScreens.screen(cart, ConfirmOrderFragment::class.java).requireView())!!
        assertEquals(listOf("accepted 11.0"), storedOrders())
        Launcher.waitFor { Launcher.layOut(done.root); texts(done.root).containsAll(listOf("Ham", "Cookie")) }
        // The confirmation's close: home, where My orders' details thank the member by name.
        (Launcher.find(cart.window.decorView) { it is SecondaryToolbar } as SecondaryToolbar).binding.backIcon.performClick()
        val (_, details) = OrderScreens.details(Launcher.follow(cart, HomeActivity::class.java).also { OrderScreens.myOrders(it) })
        Launcher.waitFor { Launcher.layOut(details().rootView); texts(details()).contains("Thank you for your order Ada") }
    }
}
