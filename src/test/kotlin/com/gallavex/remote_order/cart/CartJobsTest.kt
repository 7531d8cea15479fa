package com.gallavex.remote_order.cart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.mobileorder.MobileOrderSectionView
import com.gallavex.core.config.ConfigStore
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.menu.presentation.menu.MenuFragment
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductFragment
import com.gallavex.remote_order.binding.NonCustomisableProductBinding
import com.gallavex.subway.App
import com.gallavex.subway.CartActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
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

/** O6: the cart, from the launcher: a member's basket filled from the menu near Paris. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CartJobsTest {
    @Before fun setUp() {
        Launcher.prepare()
        StubBackend.reset()
        GlobalContext.get().get<ConfigStore>().setStoreReady(true)
    }
    @After fun tearDown() { stopKoin() }

    private fun texts(root: View) = AuthScreens.all<TextView>(root).filter { it.isShown }.map { it.text.toString() }

    /** Logged in, the home card's Start order near Paris, a cookie added from the menu, the basket bar: the cart. */
    private fun cart(): CartActivity {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        Launcher.locate(home, 48.87, 2.35)
        Launcher.tabTo(home, "home")
        val card = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView } }
        waitTimed { card()?.findViewById<View>(R.id.actionButton)?.let { it.isShown && it.isEnabled } == true }
        card()!!.findViewById<View>(R.id.actionButton).performClick()
        waitTimed { home.supportFragmentManager.findFragmentByTag("MENU")?.view != null }
        val menu = { home.supportFragmentManager.findFragmentByTag("MENU")!!.requireView() }
        Launcher.tap(menu, "Cookie")
        val product = Launcher.follow(home, OrderActivity::class.java)
        Launcher.waitFor { AuthScreens.shown<NonCustomisableProductFragment>(product) != null }
        val b = DataBindingUtil.bind<NonCustomisableProductBinding>(AuthScreens.shown<NonCustomisableProductFragment>(product)!!.requireView())!!
        Launcher.waitFor { texts(b.root).contains("Cookie") }
        (b.root.findViewById<View>(R.id.addLabel).parent as View).performClick()
        Launcher.waitFor { true }
        // Back on the menu: the product screen closes and the home screen comes to the front again.
        product.finish()
        ReflectionHelpers.callInstanceMethod<Any>(home, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(home, "performResume",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false), ReflectionHelpers.ClassParameter.from(String::class.java, "back"))
        waitTimed { menu().findViewById<View>(R.id.basketBar).isShown }
        menu().findViewById<View>(R.id.basketBar).performClick()
        return Launcher.follow(home, CartActivity::class.java)
    }

    @Test
    fun o6_cartTakesEatInInstructionsAndQuantityThenChecksOut() {
        val cart = cart()
        val b = DataBindingUtil.bind<AbstractCartBinding>(screen(cart, CartFragment::class.java).requireView())!!
        Launcher.waitFor { (b.recyclerList.adapter?.itemCount ?: 0) == 1 }
        val row = CartItemBinding.bind(b.recyclerList.row(0))
        assertEquals("Cookie", row.titleText.text.toString())
        row.menuButton.performClick()
        b.eatInSwitch.isChecked = true
        b.specialInstructionsInput.setText("No napkins")
        Launcher.waitFor(clock = true) { b.recyclerList.adapter?.itemCount == 1 && CartItemBinding.bind(b.recyclerList.row(0)).quantityText.text == "2" }
        // The basket the app keeps: two cookies to eat in, with the instructions.
        val basket = { GlobalContext.get().get<CartRepository>().getCart()!!.preOrder!! }
        Launcher.waitFor(clock = true) { basket().orderInstructions == "No napkins" }
        assertEquals(listOf(2), basket().items!!.map { it.quantity })
        assertEquals("eatin", basket().mealLocation)
        b.checkoutButton.performClick()
        screen(cart, PaymentFragment::class.java)
    }

    /** The screen of [type] in the cart's navigation host, once it has its view. */
    private fun <T> screen(cart: CartActivity, type: Class<T>): T {
        val find = { cart.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) && it.view != null } }
        Launcher.waitFor { find() != null }
        return type.cast(find())
    }

    /** The member's orders at the stub's retail service: status and total of each. */
    private fun storedOrders(): List<String> {
        val c = java.net.URL("https://retail-service.example/order").openConnection() as java.net.HttpURLConnection
        c.setRequestProperty("Authorization", GlobalContext.get().get<app.repository.AppPreferences>().getPaymentMethod()!!.token)
        return com.google.gson.JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonArray("orders")
            .map { it.asJsonObject.let { o -> o["statusName"].asString + " " + o["total"].asString } }
    }

    @Test
    fun o7_o8_payWithANewCardThenTheConfirmationShowsTheOrder() {
        val cart = cart()
        val b = DataBindingUtil.bind<AbstractCartBinding>(screen(cart, CartFragment::class.java).requireView())!!
        Launcher.waitFor { (b.recyclerList.adapter?.itemCount ?: 0) == 1 }
        b.checkoutButton.performClick()
        val pay = DataBindingUtil.bind<PaymentFormBinding>(screen(cart, PaymentFragment::class.java).requireView())!!
        pay.cardNumberInput.setText("5555555555554444")
        pay.expiryDateInput.setText("12/" + (java.time.OffsetDateTime.now().year + 2) % 100)
        pay.cvvInput.setText("123")
        Launcher.waitFor { true }
        pay.payButtonLayout.performClick()
        // O7: the order is created and paid at the stub's services; O8: the confirmation screen shows it.
        val done = DataBindingUtil.bind<ConfirmOrderBindingBase>(screen(cart, ConfirmOrderFragment::class.java).requireView())!!
        assertEquals(listOf("accepted 1.2"), storedOrders())
        Launcher.waitFor { Launcher.layOut(done.root); texts(done.root).any { it.contains("1.20") } }
    }
}
