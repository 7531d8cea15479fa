package com.gallavex.subway.navigation.action

import android.app.Activity
import android.content.Context

/**
 * In toOrder, a missing location arrives as latitude and longitude 0f, not as null.
 */
interface OrderActions {

    /**
     * Accepts any Context, whereas toOrder requires an Activity; all four strings are non-null.
     */
    fun navigate(
        context: Context,
        route: String,
        routeSource: String,
        culture: String
    )

    // productId and storeId default to the literal text "null", not to a null reference
    fun toOrder(
        activity: Activity,
        route: String,
        price: String,
        masterProductId: String,
        productId: String = "null",
        categoryName: String,
        categoryId: String,
        culture: String,
        prices: String,
        unavailableItems: String,
        latitude: Float = 0f,
        longitude: Float = 0f,
        fromMoreMenu: Boolean = false,
        isReorder: Boolean = false,
        storeId: String = "null",
        isDelivery: Boolean = false,
        couponCode: String? = null,
        source: String? = null
    )

    fun clear()
}
