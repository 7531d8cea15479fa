package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobileorder.MobileOrderSectionView
import app.order.dto.OrderData
import app.repository.CartRepository
import com.gallavex.core.config.ConfigStore
import com.gallavex.remote_order.binding.CustomisableProductBinding
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductFragment
import com.gallavex.remote_order.menu.presentation.menu.MenuFragment
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import org.koin.core.context.GlobalContext

/**
 * Ordering steps from the launcher, shared by the ordering tests: the menu from home's order card
 * (nearest open store near Paris), a product screen from a menu row, a product added to the basket.
 */
object OrderScreens {

    /** Ordering is on (the dev-settings store-ready flag, which nothing sets in a plain run): call in setUp after Launcher.prepare(). */
    fun enableOrdering() = GlobalContext.get().get<ConfigStore>().setStoreReady(true)

    /**
     * Home with a fix near Paris: the card finds the nearest open store and its first slot (its
     * button takes taps once the store shows); Start order opens the menu.
     */
    fun menu(): Pair<HomeActivity, MenuFragment> {
        val home = Launcher.home()
        Launcher.locate(home, 48.87, 2.35)
        val card = { Launcher.find(home.window.decorView) { it is MobileOrderSectionView } }
        waitTimed(60_000) { card()?.findViewById<View>(R.id.actionButton)?.let { it.isShown && it.isEnabled && it.hasOnClickListeners() } == true }
        card()!!.findViewById<View>(R.id.actionButton).performClick()
        waitTimed(60_000) { home.supportFragmentManager.findFragmentByTag("MENU")?.view != null }
        return home to home.supportFragmentManager.findFragmentByTag("MENU") as MenuFragment
    }

    /** Taps the menu row titled [name] once the store's prices are in; returns the order screen it opens. */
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

    /** The basket as the app stores it. */
    fun basket(): OrderData? = GlobalContext.get().get<CartRepository>().getCart()

    /**
     * From the launcher: the menu, the ham sub's customise screen, add to the basket with its
     * default options; back on the menu (resumed) with one item in the basket.
     */
    fun addHamSub(): Pair<HomeActivity, MenuFragment> {
        val (home, menu) = menu()
        val order = open(home, menu, "Ham")
        customise(order).contentLayout.performClick()
        waitTimed { order.isFinishing }
        Launcher.back(home)
        return home to menu
    }
}
