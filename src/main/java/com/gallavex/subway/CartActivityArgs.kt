/*
 * Reads the cart screen's navigation arguments from a Bundle into an immutable value. route is
 * optional, while prices and unavailableItems must be present and non-null, or fromBundle throws
 * IllegalArgumentException.
 */
package com.gallavex.subway

import android.os.Bundle
import androidx.navigation.NavArgs

data class CartActivityArgs(
    val route: String?,
    val prices: String,
    val unavailableItems: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartActivityArgs {
            bundle.classLoader = CartActivityArgs::class.java.classLoader
            val route: String?
            route = if (bundle.containsKey("route")) {
                bundle.getString("route")
            } else {
                null
            }
            // Checks run in a fixed order: prices is checked for presence, then for null, then
            // unavailableItems the same way. For example, a bundle with a valid prices value but
            // unavailableItems mapped to null fails with the unavailableItems non-null message.
            if (!bundle.containsKey("prices")) {
                throw IllegalArgumentException("Required argument \"prices\" is missing and does not have an android:defaultValue")
            }
            val prices: String? = bundle.getString("prices")
            if (prices == null) {
                throw IllegalArgumentException("Argument \"prices\" is marked as non-null but was passed a null value.")
            } else if (!bundle.containsKey("unavailableItems")) {
                throw IllegalArgumentException("Required argument \"unavailableItems\" is missing and does not have an android:defaultValue")
            } else {
                val unavailableItems: String? = bundle.getString("unavailableItems")
                if (unavailableItems == null) {
                    throw IllegalArgumentException("Argument \"unavailableItems\" is marked as non-null but was passed a null value.")
                } else {
                    return CartActivityArgs(
                        route = route,
                        prices = prices,
                        unavailableItems = unavailableItems
                    )
                }
            }
        }
    }

}
