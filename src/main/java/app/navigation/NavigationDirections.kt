/*
 * Builds navigation actions for the Android Navigation component: each factory function in the
 * companion takes screen arguments and returns a private data class implementing NavDirections. A
 * NavController given one of these reads its actionId, which comes from ActionIds, and its
 * arguments, which pack the stored values into a new Bundle under fixed string keys. Callers see
 * only NavDirections, so the concrete classes can be created only through the factories. The
 * Bundle keys must match the keys the target screens read.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections

class NavigationDirections {
    /**
     * Named companion, so callers can write NavigationDirections.homeAction(...) directly or refer
     * to NavigationDirections.DirectionsFactory.
     */
    companion object DirectionsFactory {
        /**
         * Defaults mirror the data class, so homeAction() with no arguments puts menu_id -1 and
         * route "/" into the Bundle.
         */
        fun homeAction(menuId: Int = -1, route: String = "/"): NavDirections =
            ActionGlobalHomeActivity(menuId, route)

        fun cartAction(prices: String, unavailableItems: String): NavDirections =
            ActionGlobalToCartFragment(prices = prices, unavailableItems = unavailableItems)

        /**
         * Of the seventeen parameters, eight have no default. Because productId has a default but
         * categoryName after it does not, a caller that leaves out productId must name
         * categoryName and every later argument. Here the call passes each value by name, so the
         * argument order cannot drift from the constructor.
         */
        fun orderAction(
            route: String,
            price: String,
            masterProductId: String,
            productId: String? = null,
            categoryName: String,
            categoryId: String,
            culture: String,
            prices: String,
            unavailableItems: String,
            latitude: Float = 0.0f,
            longitude: Float = 0.0f,
            checkBackToMenu: Boolean = false,
            fromCart: Boolean = false,
            fromMoreMenu: Boolean = false,
            orderItem: String? = null,
            orderId: String? = null,
            orderDate: String? = null
        ): NavDirections = ActionGlobalToOrderActivity(
            route = route,
            price = price,
            masterProductId = masterProductId,
            productId = productId,
            categoryName = categoryName,
            categoryId = categoryId,
            culture = culture,
            prices = prices,
            unavailableItems = unavailableItems,
            latitude = latitude,
            longitude = longitude,
            checkBackToMenu = checkBackToMenu,
            fromCart = fromCart,
            fromMoreMenu = fromMoreMenu,
            orderItem = orderItem,
            orderId = orderId,
            orderDate = orderDate
        )

        /**
         * The call below passes arguments by position, so the constructor must keep the order
         * dynamicUrl, successUrl, failedUrl, leftTitle, abortUrl. Swapping two of these String?
         * parameters would still compile but would store each value under the other's key.
         */
        fun webViewAction(
            dynamicUrl: String?,
            successUrl: String?,
            failedUrl: String?,
            leftTitle: String?,
            abortUrl: String?,
            url: Int,
            login: Boolean,
            payment: Boolean,
            showClose: Boolean
        ): NavDirections = ActionGlobalToWebViewActivity(
            dynamicUrl,
            successUrl,
            failedUrl,
            leftTitle,
            abortUrl,
            url,
            login,
            payment,
            showClose
        )
    }

    /**
     * Private, so only homeAction creates it; as a data class, two instances with equal menuId and
     * route compare equal.
     */
    private data class ActionGlobalHomeActivity(val menuId: Int = -1, val route: String = "/") : NavDirections {
        override val actionId get() = ActionIds.actionGlobalHomeActivity
        /**
         * This is a getter, not a stored Bundle: each read builds a fresh Bundle, so changes made
         * to one returned Bundle never reach later reads.
         */
        override val arguments get() =
            Bundle().apply {
                // The key is snake_case menu_id while the property is camelCase; the receiving
                // screen has to read "menu_id".
                putInt("menu_id", this@ActionGlobalHomeActivity.menuId)
                putString("route", this@ActionGlobalHomeActivity.route)
            }
    }

    private data class ActionGlobalToCartFragment(
        val prices: String,
        val unavailableItems: String
    ) : NavDirections {
        override val actionId get() = ActionIds.actionGlobalToCartFragment
        override val arguments get() =
            Bundle().apply {
                putString("prices", this@ActionGlobalToCartFragment.prices)
                putString("unavailableItems", this@ActionGlobalToCartFragment.unavailableItems)
            }
    }

    /**
     * Fields match orderAction's parameters one to one, and the arguments getter writes each field
     * under a key of the same name.
     */
    private data class ActionGlobalToOrderActivity(
        val route: String,
        val price: String,
        val masterProductId: String,
        val productId: String?,
        val categoryName: String,
        val categoryId: String,
        val culture: String,
        val prices: String,
        val unavailableItems: String,
        val latitude: Float,
        val longitude: Float,
        val checkBackToMenu: Boolean,
        val fromCart: Boolean,
        val fromMoreMenu: Boolean,
        val orderItem: String?,
        val orderId: String?,
        val orderDate: String?
    ) : NavDirections {
        override val actionId get() = ActionIds.actionGlobalToOrderActivity
        override val arguments get() =
            Bundle().apply {
                putString("route", this@ActionGlobalToOrderActivity.route)
                putString("price", this@ActionGlobalToOrderActivity.price)
                putString("masterProductId", this@ActionGlobalToOrderActivity.masterProductId)
                // putString accepts null, so a missing productId still creates the key, mapped to
                // null.
                putString("productId", this@ActionGlobalToOrderActivity.productId)
                putString("categoryName", this@ActionGlobalToOrderActivity.categoryName)
                putString("categoryId", this@ActionGlobalToOrderActivity.categoryId)
                putString("culture", this@ActionGlobalToOrderActivity.culture)
                putString("prices", this@ActionGlobalToOrderActivity.prices)
                putString("unavailableItems", this@ActionGlobalToOrderActivity.unavailableItems)
                // Coordinates are stored as Float, so the 0.0f defaults arrive as 0.0 values
                // rather than as absent keys.
                putFloat("latitude", this@ActionGlobalToOrderActivity.latitude)
                putFloat("longitude", this@ActionGlobalToOrderActivity.longitude)
                putBoolean("checkBackToMenu", this@ActionGlobalToOrderActivity.checkBackToMenu)
                putBoolean("fromCart", this@ActionGlobalToOrderActivity.fromCart)
                putBoolean("fromMoreMenu", this@ActionGlobalToOrderActivity.fromMoreMenu)
                putString("orderItem", this@ActionGlobalToOrderActivity.orderItem)
                putString("orderId", this@ActionGlobalToOrderActivity.orderId)
                putString("orderDate", this@ActionGlobalToOrderActivity.orderDate)
            }
    }

    private data class ActionGlobalToWebViewActivity(
        val dynamicUrl: String? = null,
        val successUrl: String? = null,
        val failedUrl: String? = null,
        val leftTitle: String? = null,
        val abortUrl: String? = null,
        val url: Int = 0,
        val login: Boolean = false,
        val payment: Boolean = false,
        val showClose: Boolean = false
    ) : NavDirections {
        override val actionId get() = ActionIds.actionGlobalToWebViewActivity
        override val arguments get() =
            Bundle().apply {
                putString("dynamicUrl", this@ActionGlobalToWebViewActivity.dynamicUrl)
                putString("successUrl", this@ActionGlobalToWebViewActivity.successUrl)
                putString("failedUrl", this@ActionGlobalToWebViewActivity.failedUrl)
                // This key is spelled left_title rather than leftTitle, and the reader has to use
                // the same spelling.
                putString("left_title", this@ActionGlobalToWebViewActivity.leftTitle)
                putString("abortUrl", this@ActionGlobalToWebViewActivity.abortUrl)
                // url is stored with putInt, so the receiver has to read it as an Int, not as a
                // string.
                putInt("url", this@ActionGlobalToWebViewActivity.url)
                putBoolean("login", this@ActionGlobalToWebViewActivity.login)
                putBoolean("payment", this@ActionGlobalToWebViewActivity.payment)
                putBoolean("showClose", this@ActionGlobalToWebViewActivity.showClose)
            }
    }
}
