/*
 * Models order-flow navigation requests as a sealed set of cases, so a when over OrderAction can
 * be checked for exhaustiveness; every case is also Injectable.
 */
package com.gallavex.subway.navigation.action

import com.gallavex.subway.di.Injectable

sealed class OrderAction : Injectable {
    object Home : OrderAction()
    object Close : OrderAction()
    /**
     * Only productId is nullable; latitude and longitude default to 0f, so an omitted location
     * reads as 0,0.
     */
    data class RemoteOrder(
        val route: String,
        val price: String,
        val masterProductId: String,
        val productId: String? = null,
        val categoryName: String,
        val categoryId: String,
        val culture: String,
        val prices: String,
        val unavailableItems: String,
        val latitude: Float = 0f,
        val longitude: Float = 0f,
        val isFromMoreMenu: Boolean = false
    ) : OrderAction()

    data class Cart(
        val route: String,
        val prices: String,
        val unavailableItems: String
    ) : OrderAction()

    /**
     * The Boolean is nullable but defaults to false.
     */
    data class StoreLocator(val checkBackToMenu: Boolean? = false) : OrderAction()
    data class OrderSummary(val orderId: String?, val orderDate: String?) : OrderAction()
}
