package com.gallavex.subway.navigation.action

import android.app.Activity
import android.content.Context

/**
 * In toOrder, a missing location arrives as latitude and longitude 0f, not as null.
 */
interface OrderActions {
    /**
     * Opens the cart with the given route, prices and unavailable items.
     */
    fun navigate(
        context: Context,
        name: String?,
        price: String,
        unavailableItems: String
    )

    /**
     * Opens the order flow at route name; fields a route does not use are passed as "null".
     */
    fun toOrder(
        context: Activity,
        name: String,
        price: String,
        masterProductId: String,
        productId: String?,
        categoryName: String,
        categoryId: String,
        culture: String,
        prices: String,
        unavailableItems: String,
        latitude: Float = 0f,
        longitude: Float = 0f,
        checkBackToMenu: Boolean = false,
        isFromMoreMenu: Boolean = false,
        orderItem: String? = null,
        fromCart: Boolean = false,
        orderDate: String? = null,
        orderId: String? = null
    )

    fun clear()
}
