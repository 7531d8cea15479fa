/*
 * Builds the navigation actions the app passes to the Navigation component, each pairing a
 * destination action id with a Bundle of arguments. Callers use only the companion factory
 * functions, which return the general NavDirections type, so the private data classes behind them
 * stay hidden. Each data class takes its action id from ActionIds. It writes its constructor
 * values into a fresh Bundle under fixed string keys. The screen that receives the Bundle must
 * read those same keys and types, or it gets default or missing values.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections

@Suppress("ClassName", "unused")
class Directions {

    /**
     * Every factory here just forwards its parameters in order to the matching private class, so
     * the parameter order must match that class's constructor.
     */
    companion object {

        /**
         * With no arguments this sends menuId -1 and route "/", the same defaults the data class
         * declares.
         */
        fun homeActivity(
            menuId: Int = -1,
            route: String = "/"
        ): NavDirections = ActionGlobalHomeActivity(menuId, route)

        /**
         * Calling storeLocator() with no arguments puts 0f, 0f, false and false in the Bundle, so
         * the receiver cannot tell a real zero coordinate from an omitted one.
         */
        fun storeLocator(
            latitude: Float = 0f,
            longitude: Float = 0f,
            checkBackToMenu: Boolean = false,
            fromCart: Boolean = false
        ): NavDirections = ActionGlobalToStoreLocatorFragment(latitude, longitude, checkBackToMenu, fromCart)

        /**
         * The data class defaults fromMoreMenu to false, but this factory has no default, so every
         * caller must pass it.
         */
        fun manageCards(fromMoreMenu: Boolean): NavDirections = ActionGlobalToManageCardsFragment(fromMoreMenu)

        fun orderDetails(date: String, orderId: String): NavDirections =
            ActionOrdersSummaryToOrderDetailsFragment(date, orderId)

        fun subCategoryProducts(
            categoryName: String,
            categoryId: String,
            culture: String,
            prices: String,
            unavailableItems: String
        ): NavDirections = ActionGlobalToSubCategoryProductsFragment(categoryName, categoryId, culture, prices, unavailableItems)

        /**
         * productId and orderItem may be null, and they are passed through unchanged.
         */
        fun customisableProduct(
            masterProductId: String,
            productId: String?,
            culture: String,
            prices: String,
            unavailableItems: String,
            orderItem: String?
        ): NavDirections = ActionGlobalToCustomisableProductFragment(masterProductId, productId, culture, prices, unavailableItems, orderItem)

        /**
         * This one takes a single price string, stored under the key "price", while the other
         * product actions use "prices".
         */
        fun nonCustomisableProduct(
            masterProductId: String,
            culture: String,
            price: String
        ): NavDirections = ActionGlobalToNonCustomisableProductFragment(masterProductId, culture, price)
    }

    /**
     * As a data class, two instances with the same menuId and route are equal and share a
     * hashCode.
     */
    private data class ActionGlobalHomeActivity(
        val menuId: Int = -1,
        val route: String = "/"
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionGlobalHomeActivity

        /**
         * The getter builds a new Bundle on every read, so changing a returned Bundle does not
         * change later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // This key is snake case, unlike the camelCase keys of the other actions, so the
                // receiving side must read "menu_id".
                putInt("menu_id", menuId)
                putString("route", route)
            }
    }

    private data class ActionGlobalToStoreLocatorFragment(
        val latitude: Float = 0f,
        val longitude: Float = 0f,
        val checkBackToMenu: Boolean = false,
        val fromCart: Boolean = false
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionGlobalToStoreLocatorFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The coordinates are written as Float, so the receiver must read them with
                // getFloat under these exact keys.
                putFloat("latitude", latitude)
                putFloat("longitude", longitude)
                putBoolean("checkBackToMenu", checkBackToMenu)
                putBoolean("fromCart", fromCart)
            }
    }

    private data class ActionGlobalToManageCardsFragment(
        val fromMoreMenu: Boolean = false
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionGlobalToManageCardsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("fromMoreMenu", fromMoreMenu)
            }
    }

    private data class ActionOrdersSummaryToOrderDetailsFragment(
        val date: String,
        val orderId: String
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionOrdersSummaryToOrderDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Both values are non-null Strings, so the receiver always finds a non-null date
                // and orderId.
                putString("date", date)
                putString("orderId", orderId)
            }
    }

    private data class ActionGlobalToSubCategoryProductsFragment(
        val categoryName: String,
        val categoryId: String,
        val culture: String,
        val prices: String,
        val unavailableItems: String
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionGlobalToSubCategoryProductsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The five String values go in under keys named exactly like the constructor
                // properties.
                putString("categoryName", categoryName)
                putString("categoryId", categoryId)
                putString("culture", culture)
                putString("prices", prices)
                putString("unavailableItems", unavailableItems)
            }
    }

    private data class ActionGlobalToCustomisableProductFragment(
        val masterProductId: String,
        val productId: String?,
        val culture: String,
        val prices: String,
        val unavailableItems: String,
        val orderItem: String?
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionGlobalToCustomisableProductFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("masterProductId", masterProductId)
                // A null productId still puts the key in the Bundle, mapped to null, so the
                // receiver sees the key as present with a null value.
                putString("productId", productId)
                putString("culture", culture)
                putString("prices", prices)
                putString("unavailableItems", unavailableItems)
                // orderItem is stored the same way, so a null value also leaves the key present
                // but mapped to null.
                putString("orderItem", orderItem)
            }
    }

    private data class ActionGlobalToNonCustomisableProductFragment(
        val masterProductId: String,
        val culture: String,
        val price: String
    ) : NavDirections {

        override val actionId: Int
            get() = ActionIds.actionGlobalToNonCustomisableProductFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // masterProductId and culture use the same keys as the customisable product
                // action.
                putString("masterProductId", masterProductId)
                putString("culture", culture)
                putString("price", price)
            }
    }
}
