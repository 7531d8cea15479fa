package com.gallavex.remote_order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobileorder.MobileOrderSectionView
import app.order.dto.OrderData
import app.repository.AppPreferences
import app.repository.CartRepository
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.remote_order.binding.AbstractCartBinding
import com.gallavex.remote_order.binding.CartItemBinding
import com.gallavex.remote_order.binding.CustomisableProductBinding
import com.gallavex.remote_order.binding.ManageCardsBinding
import com.gallavex.remote_order.binding.NonCustomisableProductBinding
import com.gallavex.remote_order.binding.PaymentFormBinding
import com.gallavex.remote_order.cart.presentation.CartFragment
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsFragment
import com.gallavex.remote_order.order.summary.OrderSummaryFragment
import com.gallavex.remote_order.order_details.presentation.OrderDetailsFragment
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductFragment
import com.gallavex.remote_order.menu.presentation.menu.MenuFragment
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductFragment
import com.gallavex.remote_order.payment.presentation.PaymentFragment
import com.gallavex.subway.CartActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitTimed
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.koin.core.context.GlobalContext
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime

/**
 * Ordering steps from the launcher, shared by the ordering tests: the menu from home's order card
 * (nearest open store near Paris), a product screen from a menu row, a product added to the basket.
 */
object OrderScreens {

    /**
     * Home with a fix near Paris: the card finds the nearest open store and its first slot (its
     * button takes taps once the store shows); Start order opens the menu.
     */
    fun menu(home: HomeActivity = Launcher.home()): Pair<HomeActivity, MenuFragment> {
        Launcher.locate(home, 48.87, 2.35)
        val card = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView } }
        waitTimed(60_000) { card()?.findViewById<View>(R.id.actionButton)?.let { it.isShown && it.isEnabled && it.hasOnClickListeners() } == true }
        card()!!.findViewById<View>(R.id.actionButton).performClick()
        waitTimed(60_000) { home.supportFragmentManager.findFragmentByTag("MENU")?.view != null }
        return home to home.supportFragmentManager.findFragmentByTag("MENU") as MenuFragment
    }

    /** Taps the menu row titled [name] once the menu shows its rows; returns the order screen it opens. */
    fun open(home: HomeActivity, menu: MenuFragment, name: String): OrderActivity {
        val rows = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitTimed { (rows.adapter?.itemCount ?: 0) > 0 }
        Launcher.tap({ menu.requireView() }, name)
        return Launcher.follow(home, OrderActivity::class.java)
    }

    /** The shown option row (its clickable container) labelled [label] under [list]. */
    fun option(list: RecyclerView, label: String): View? {
        Launcher.layOut(list.rootView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return Launcher.all(list, TextView::class.java).firstOrNull { it.text.toString() == label }
            ?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }
    }

    /** The customise screen of [order] once its options show. */
    fun customise(order: OrderActivity): CustomisableProductBinding {
        val screen = { order.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it is CustomisableProductFragment }?.view }
        waitTimed { screen() != null }
        val binding = DataBindingUtil.bind<CustomisableProductBinding>(screen()!!)!!
        waitTimed { option(binding.recyclerView, "Bacon") != null }
        return binding
    }

    /** A cart row's edit: the customise screen of its item, [option] ticked, saved; back on the cart. */
    fun edit(cart: CartActivity, row: View, option: String) {
        CartItemBinding.bind(row).actionButton.performClick()
        val order = Launcher.follow(cart, OrderActivity::class.java)
        val screen = customise(order)
        option(screen.recyclerView, option)!!.performClick()
        waitTimed { screen.contentLayout.isEnabled }
        screen.contentLayout.performClick()
        waitTimed { order.isFinishing }
        Launcher.back(cart)
    }

    /** The basket as the app stores it. */
    fun basket(): OrderData? = GlobalContext.get().get<CartRepository>().getCart()

    /**
     * From the launcher: the menu, the ham sub's customise screen, add to the basket with its
     * default options (and [extra] ticked); back on the menu (resumed) with one item in the basket.
     */
    fun addHamSub(from: HomeActivity = Launcher.home(), extra: String? = null) = addSub(from, "Ham", *listOfNotNull(extra).toTypedArray())

    /** As [addHamSub], the sub [name] with [extras] ticked. */
    fun addSub(from: HomeActivity, name: String, vararg extras: String): Pair<HomeActivity, MenuFragment> {
        val (home, menu) = menu(from)
        val order = open(home, menu, name)
        val screen = customise(order)
        extras.forEach { option(screen.recyclerView, it)!!.performClick() }
        screen.contentLayout.performClick()
        waitTimed { order.isFinishing }
        Launcher.back(home)
        return home to menu
    }

    /** The card form filled with a new card (expiring in two years) and paid. */
    fun payNewCard(pay: PaymentFormBinding) {
        pay.cardNumberInput.setText("5555555555554444")
        pay.expiryDateInput.setText("12/" + (java.time.OffsetDateTime.now().year + 2) % 100)
        pay.cvvInput.setText("123")
        Launcher.waitFor { true }
        pay.payButtonLayout.performClick()
    }

    /** The screen of [type] in [activity]'s navigation host, once it has its view. */
    fun <T> screen(activity: FragmentActivity, type: Class<T>): T {
        val find = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) && it.view != null } }
        Launcher.waitFor { find() != null }
        return type.cast(find())
    }

    /** The saved-cards screen of [order] (an order activity on the manage-cards route). */
    fun cards(order: OrderActivity): ManageCardsBinding = DataBindingUtil.bind(screen(order, ManageCardsFragment::class.java).requireView())!!

    /** A logged-in member's More menu, "Payment cards": the saved-cards screen in its own activity. */
    fun savedCards(home: HomeActivity): OrderActivity {
        Launcher.tabTo(home, "moremenu")
        Launcher.waitFor { AuthScreens.shown<MoreFragment>(home) != null }
        Launcher.tap({ AuthScreens.shown<MoreFragment>(home)!!.requireView() }, "Cartes de paiement")
        return Launcher.follow(home, OrderActivity::class.java)
    }

    /** A logged-in member's More menu, "My orders": the orders list. */
    fun myOrders(home: HomeActivity) {
        Launcher.tabTo(home, "moremenu")
        Launcher.waitFor { AuthScreens.shown<MoreFragment>(home) != null }
        Launcher.tap({ AuthScreens.shown<MoreFragment>(home)!!.requireView() }, "Mes commandes")
        Launcher.waitFor { AuthScreens.shown<OrderSummaryFragment>(home) != null }
    }

    /** My orders' order row: its details in the order activity. */
    fun details(home: HomeActivity): Pair<OrderActivity, () -> View> {
        val list = { AuthScreens.shown<OrderSummaryFragment>(home)!!.requireView() }
        Launcher.waitFor { Launcher.layOut(list().rootView); Launcher.recycler(list()).adapter!!.itemCount > 1 }
        Launcher.recycler(list()).row(1).performClick()
        val order = Launcher.follow(home, OrderActivity::class.java)
        Launcher.waitFor { AuthScreens.shown<OrderDetailsFragment>(order) != null }
        return order to { AuthScreens.shown<OrderDetailsFragment>(order)!!.requireView() }
    }

    /** From More, the card form saves [number] (expiring in two years) at the payments service; back on [home] once the screen closes. */
    fun saveCard(home: HomeActivity, number: String) {
        val order = savedCards(home)
        val b = cards(order)
        // The binding's cvvInput is the expiry field, its expiryInput the CVV.
        b.cardNumberInput.setText(number)
        b.cvvInput.setText("12/" + (OffsetDateTime.now().year + 2) % 100)
        b.expiryInput.setText("123")
        Launcher.waitFor { true }
        b.buttonFrame.performClick()
        Launcher.waitFor { order.isFinishing }
        Launcher.back(home)
    }

    /** A logged-in member's basket on [menu]: the basket bar, the cart, checkout; the payment screen. */
    fun payment(home: HomeActivity, menu: MenuFragment): Pair<CartActivity, PaymentFormBinding> {
        val (cart, list) = openCart(home, menu)
        list.checkoutButton.performClick()
        return cart to DataBindingUtil.bind(screen(cart, PaymentFragment::class.java).requireView())!!
    }

    /**
     * The basket bar on [menu] once it shows the basket's count (the badge) and total, as a user sees it: the menu has
     * handed its basket and prices on and its check of the basket has answered; its "view order" text shows only while
     * the menu is not reloading.
     */
    fun basketBar(menu: MenuFragment): View {
        val bar = { menu.requireView().findViewById<View>(R.id.basketBar) }
        val shown = { v: View -> v.isShown && (v as TextView).text.isNotEmpty() }
        waitTimed { bar().isShown && shown(bar().findViewById<ViewGroup>(R.id.bottom_frame).getChildAt(0)) && shown(bar().findViewById(R.id.value_text)) }
        return bar()
    }

    /** The basket bar on [menu]: the cart, once it lists the basket's items. */
    fun openCart(home: HomeActivity, menu: MenuFragment): Pair<CartActivity, AbstractCartBinding> {
        basketBar(menu).performClick()
        val cart = Launcher.follow(home, CartActivity::class.java)
        val list = DataBindingUtil.bind<AbstractCartBinding>(screen(cart, CartFragment::class.java).requireView())!!
        Launcher.waitFor { (list.recyclerList.adapter?.itemCount ?: 0) > 0 }
        return cart to list
    }

    /** The member's orders at the stub's retail service: status, then the first payment's issuer and card. */
    fun storedOrders(): List<String> {
        fun get(path: String): JsonObject {
            val c = URL("https://retail-service.example$path").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", GlobalContext.get().get<AppPreferences>().getPaymentMethod()!!.token)
            return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        }
        return get("/order").getAsJsonArray("orders").map { it.asJsonObject }.map { o ->
            val pay = get("/order/" + o["orderId"].asString).getAsJsonArray("payments").firstOrNull()?.asJsonObject
            listOfNotNull(o["statusName"].asString, pay?.get("issuer")?.asString, pay?.get("cardAccountIdentifier")?.asString).joinToString(" ")
        }
    }

    /** A logged-in member's ham sub from the menu, the basket bar, checkout: the cart and its payment screen. */
    fun memberPayment(): Pair<CartActivity, PaymentFormBinding> {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        Launcher.tabTo(home, "home")
        val (_, menu) = addHamSub(home)
        return payment(home, menu)
    }

    /** Logged in, the home card's Start order near Paris, a cookie added from the menu, the basket bar: the cart. */
    fun cart(): CartActivity {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        Launcher.tabTo(home, "home")
        // The fix once the home tab's card waits for it (as in menu()).
        Launcher.locate(home, 48.87, 2.35)
        val card = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView } }
        waitTimed(60_000) { card()?.findViewById<View>(R.id.actionButton)?.let { it.isShown && it.isEnabled } == true }
        card()!!.findViewById<View>(R.id.actionButton).performClick()
        waitTimed(60_000) { home.supportFragmentManager.findFragmentByTag("MENU")?.view != null }
        val menu = home.supportFragmentManager.findFragmentByTag("MENU") as MenuFragment
        addProduct(home, menu)
        return openCart(home, menu).first
    }

    /** The menu row of [name] (the cookie), its quantity raised to [quantity], Add, then back (the screen stays open after Add): the menu shows again. */
    fun addProduct(home: HomeActivity, menu: MenuFragment, name: String = "Cookie", quantity: Int = 1) {
        Launcher.tap({ menu.requireView() }, name)
        val product = Launcher.follow(home, OrderActivity::class.java)
        Launcher.waitFor { AuthScreens.shown<NonCustomisableProductFragment>(product) != null }
        val b = DataBindingUtil.bind<NonCustomisableProductBinding>(AuthScreens.shown<NonCustomisableProductFragment>(product)!!.requireView())!!
        Launcher.waitFor { Launcher.all(b.root, TextView::class.java).map { it.text.toString() }.contains(name) }
        // The binding's heroImage is the plus button, its addText the quantity.
        (2..quantity).forEach { n -> b.heroImage.performClick(); Launcher.waitFor { b.addText.text.toString() == "$n" } }
        (b.root.findViewById<View>(R.id.addLabel).parent as View).performClick()
        product.onBackPressed()
        Launcher.waitFor { product.isFinishing }
        Launcher.back(home)
    }
}
