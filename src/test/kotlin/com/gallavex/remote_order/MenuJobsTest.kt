package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.menu.presentation.menu.MenuFragment
import com.gallavex.subway.App
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.Launcher.waitTimed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ordering jobs from the launcher: home's mobile-order card (nearest open store near Paris), the menu, products. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MenuJobsTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    private fun list(root: View, id: Int) = root.findViewById<RecyclerView>(id)

    /** The menu's lists once the store's prices are in (rows laid out as on a screen). */
    private fun loaded(menu: MenuFragment): Pair<RecyclerView, RecyclerView> {
        val root = menu.requireView()
        val tabs = list(root, R.id.categoryRecycler)
        val rows = list(root, R.id.recycler_view)
        waitTimed { (tabs.adapter?.itemCount ?: 0) > 0 && (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        return tabs to rows
    }

    private fun text(root: View, value: String) = Launcher.find(root) { it is TextView && it.text.toString() == value }

    @Test
    fun o1_menuShowsCategoryTabsAndPricedRows() {
        val (_, menu) = OrderScreens.menu()
        val (tabs, rows) = loaded(menu)
        assertEquals(4, tabs.adapter!!.itemCount)
        // Each tab shows its category's name.
        assertEquals("Sandwiches", Launcher.all(tabs.row(0), TextView::class.java).single().text.toString())
        // The Paris store's own price for the ham sub (stub prices, FR), beside its row.
        val ham = generateSequence(text(rows, "Ham")) { it.parent as? View }.first { it.parent === rows }
        assertNotNull(text(ham, "€5.20"))
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.basketBar).visibility)
    }

    @Test
    fun o1_menuShowsItsRowsAgainAfterTheDeviceIsTurned() {
        val (home, _) = OrderScreens.menu()
        val turned = Launcher.rotate(home)
        val menu = turned.supportFragmentManager.findFragmentByTag("MENU") as MenuFragment
        val (tabs, rows) = loaded(menu)
        assertEquals(4, tabs.adapter!!.itemCount)
        assertNotNull(text(rows, "Ham"))
    }
}
