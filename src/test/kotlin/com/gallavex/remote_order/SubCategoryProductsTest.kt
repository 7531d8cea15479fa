/*
 * Checks the drinks subcategory screen reached from the menu. The test taps the plus on Cola twice
 * and on Water once, waits for the add-all button, and checks the running total in the title. It
 * then adds all and checks that the stored basket holds one line per product with the tapped
 * quantities. The plus helper finds each row by its visible name, so the order of the rows does
 * not matter.
 */
package com.gallavex.remote_order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.menu.presentation.subcategoryProduct.SubCategoryProductsFragment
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

/** The drinks' subcategory from its menu row: a quantity per row, then all added to the basket at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubCategoryProductsTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun quantitiesPerRowAreAddedTogether() {
        val (home, menu) = OrderScreens.menu()
        val order = OrderScreens.open(home, menu, "Soft drinks(2)")
        // A lambda rather than a value, so each call looks the fragment up again; it may not exist
        // yet when the first wait starts.
        val screen = { order.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it is SubCategoryProductsFragment }?.view }
        waitTimed { screen() != null }
        val list = Launcher.recycler(screen()!!)
        // Both rows must be bound first, or the taps below would find no row named Cola or Water.
        waitTimed { (list.adapter?.itemCount ?: 0) == 2 }
        plus(list, "Cola")
        plus(list, "Cola")
        plus(list, "Water")
        val addAll = screen()!!.findViewById<View>(R.id.addAllButton)
        waitTimed { addAll.visibility == View.VISIBLE }
        // The running total is in the store's currency.
        assertEquals("€5.80", screen()!!.findViewById<TextView>(R.id.subcategoryTitle).text.toString())
        addAll.performClick()
        // Two items, not three: both Cola taps land on one line, whose quantity becomes 2.
        waitTimed { OrderScreens.basket()?.preOrder?.items?.size == 2 }
        assertEquals(mapOf("P_COLA" to 2, "P_WATER" to 1), OrderScreens.basket()!!.preOrder!!.items!!.associate { it.itemId to it.quantity })
    }

    /** Taps the plus of the row named [name]. */
    private fun plus(list: RecyclerView, name: String) {
        // Laying out the tree first ensures the rows just bound are there to search.
        Launcher.layOut(list.rootView)
        // Walks up from the matching TextView to the view whose parent is the list itself, that is
        // the row, so the plus found next belongs to that row and not to a neighbour.
        val row = Launcher.all(list, TextView::class.java).first { it.text.toString() == name }
            .let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.parent === list } }
        // The plus is the ImageView whose content description is the order_more string; first
        // throws if the row has none.
        Launcher.all(row, ImageView::class.java).first { it.contentDescription == list.context.getString(R.string.order_more) }.performClick()
    }
}
