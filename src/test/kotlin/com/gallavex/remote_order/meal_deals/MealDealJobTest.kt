/*
 * Drives the ham sub from the menu through customise, the meal-deal side step and the drink step.
 * It then checks the price on the last step, the combo stored in the basket, and that the menu's
 * basket bar and the cart show the same total. Each step is a MealDealFragment: step() finds the
 * last one among the children of the primary navigation fragment and waits for a new view to
 * replace the previous one before binding it. Koin is stopped after each test so the global
 * context doesn't carry over to the next Launcher.prepare().
 */
package com.gallavex.remote_order.meal_deals

import android.view.View
import android.widget.TextView
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.binding.OrderSummaryBinding2
import com.gallavex.remote_order.meal_deals.presentation.MealDealFragment
import com.gallavex.subway.App
import com.gallavex.subway.OrderActivity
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

/** The customise screen offers the 6-inch ham's meal deal; its steps (a side, then a drink) add the combo to the basket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MealDealJobTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    /** The meal-deal step on top once its options show [label]. */
    private fun step(order: OrderActivity, previous: View?, label: String): OrderSummaryBinding2 {
        // This lambda is re-read on every call because the navigation host's children change as
        // steps are pushed; it gives null until a MealDealFragment with a view exists.
        val top = { order.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull { it is MealDealFragment }?.view }
        // The identity check against previous makes the drink step wait until the side step's view
        // is replaced, not just present; with null, any meal-deal view counts.
        waitTimed { top().let { it != null && it !== previous } }
        val step = OrderSummaryBinding2.bind(top()!!)
        // The option rows fill in after binding, so without this wait the caller's option(...)!!
        // could find nothing.
        waitTimed { OrderScreens.option(step.itemList, label) != null }
        return step
    }

    @Test
    fun o3_mealDealStepsAddTheCombo() {
        val (home, menu) = OrderScreens.menu()
        val order = OrderScreens.open(home, menu, "Ham")
        val screen = OrderScreens.customise(order)
        Launcher.tap({ screen.root }, "6 inch")
        // The banner appears only after a size with a deal is picked, so tapping it earlier would
        // click a hidden view.
        waitTimed { screen.infoBanner.visibility == View.VISIBLE }
        screen.infoBanner.performClick()
        val side = step(order, null, "Crisps")
        OrderScreens.option(side.itemList, "Crisps")!!.performClick()
        // The action text becomes visible only once a side is chosen, and clicking it leads to the
        // next step.
        waitTimed { side.actionText.visibility == View.VISIBLE }
        side.actionText.performClick()
        val drink = step(order, side.root, "Cola")
        OrderScreens.option(drink.itemList, "Cola")!!.performClick()
        waitTimed { drink.doneButton.visibility == View.VISIBLE }
        // The 6-inch ham (5.20), the deal's bundled price (7.50) and the crisps' up-charge (0.20).
        assertEquals("€12.90", drink.priceText.text.toString())
        drink.doneButton.performClick()
        // The basket is read only after the order activity is finishing.
        waitTimed { order.isFinishing }
        // single() fails if the combo was added twice or not at all.
        val item = OrderScreens.basket()!!.preOrder!!.items!!.single()
        // Comparing pairs checks the product and the deal id in one assertion; a null combo gives
        // null as the second value.
        assertEquals("P_HAM_6" to "MEAL_6", item.itemId to item.combo?.comboId)
        assertEquals(listOf("P_CRISPS", "P_COLA"), item.combo!!.items!!.map { it.itemId })
        // The menu's basket bar and the cart show the store's price of the same meal.
        Launcher.back(home)
        // Any shown TextView with the total counts, so the bar's exact layout doesn't matter.
        waitTimed { Launcher.find(menu.requireView()) { it is TextView && it.isShown && it.text.toString() == "€12.90" } != null }
        val (cart, _) = OrderScreens.openCart(home, menu)
        Launcher.waitFor { Launcher.find(cart.window.decorView) { it is TextView && it.isShown && it.text.toString() == "€12.90" } != null }
    }
}
