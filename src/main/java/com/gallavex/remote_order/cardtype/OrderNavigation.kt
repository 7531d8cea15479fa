/*
 * Moves the ordering flow between screens. clear swaps the container back to a fresh MenuFragment,
 * navigate opens CartActivity, and toOrder opens OrderActivity for a result. Every value travels
 * as an Intent extra under a fixed string key. Only clear uses the fragment manager and container
 * id given at construction; the other two methods take their Context per call.
 */
package com.gallavex.remote_order.cardtype

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragmentWithTag
import com.gallavex.core.fragment.startActivity
import com.gallavex.remote_order.menu.presentation.menu.MenuFragment
import com.gallavex.subway.CartActivity
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.navigation.action.OrderActions

class OrderNavigation(private val fragmentManager: FragmentManager, private val id: Int): OrderActions {

    /**
     * The new fragment is added under the tag MENU, so it can later be found by that tag.
     */
    override fun clear() {
        replaceFragmentWithTag(
            fragmentManager,
            id,
            MenuFragment.newInstance(),
            "MENU"
        )
    }

    /**
     * route may be null and is stored as a null extra; prices and unavailableItems pass through
     * unchanged as strings.
     */
    override fun navigate(context: Context, route: String?, prices: String, unavailableItems: String) {
        val intent = Intent(context, CartActivity::class.java)
        intent.putExtra("route", route)
        intent.putExtra("prices", prices)
        intent.putExtra("unavailableItems", unavailableItems)
        startActivity(intent, context)
    }

    override fun toOrder(
        context: Activity,
        route: String,
        price: String,
        masterProductId: String,
        productId: String?,
        categoryName: String,
        categoryId: String,
        culture: String,
        prices: String,
        unavailableItems: String,
        latitude: Float,
        longitude: Float,
        checkBackToMenu: Boolean,
        fromMoreMenu: Boolean,
        orderItem: String?,
        fromCart: Boolean,
        orderDate: String?,
        orderId: String?
    ) {

        val intent = Intent(context, OrderActivity::class.java)
        intent.putExtra("route", route)
        intent.putExtra("price", price)
        intent.putExtra("masterProductId", masterProductId)
        intent.putExtra("productId", productId)
        intent.putExtra("categoryName", categoryName)
        intent.putExtra("categoryId", categoryId)
        intent.putExtra("culture", culture)
        intent.putExtra("prices", prices)
        intent.putExtra("unavailableItems", unavailableItems)
        // latitude and longitude go in as Float extras, so they must be read back as floats, not
        // doubles.
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        intent.putExtra("checkBackToMenu", checkBackToMenu)
        intent.putExtra("fromMoreMenu", fromMoreMenu)
        intent.putExtra("orderItem", orderItem)
        intent.putExtra("fromCart", fromCart)
        intent.putExtra("orderDate", orderDate)
        intent.putExtra("orderId", orderId)
        // Request code 0 routes the result back to this Activity's onActivityResult.
        context.startActivityForResult(intent, 0)
    }
}
