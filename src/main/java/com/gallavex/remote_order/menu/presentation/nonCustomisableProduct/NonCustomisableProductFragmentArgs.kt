/*
 * Rebuilds the non-customisable-product screen's three required string arguments from a Bundle.
 * fromBundle checks masterProductId, culture and price in that order and throws
 * IllegalArgumentException at the first key that is absent or holds null, so a returned object
 * always has all three values.
 */
package com.gallavex.remote_order.menu.presentation.nonCustomisableProduct

import android.os.Bundle
import androidx.navigation.NavArgs

data class NonCustomisableProductFragmentArgs(
    val masterProductId: String,
    val culture: String,
    val price: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NonCustomisableProductFragmentArgs {
            // Sets the class loader before reading so that unparcelled values resolve against the
            // app's classes.
            bundle.classLoader = NonCustomisableProductFragmentArgs::class.java.classLoader
            val masterProductId: String?
            if (bundle.containsKey("masterProductId")) {
                masterProductId = bundle.getString("masterProductId")
                if (masterProductId == null) {
                    throw IllegalArgumentException("Argument \"masterProductId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"masterProductId\" is missing and does not have an android:defaultValue")
            }

            val culture: String?
            if (bundle.containsKey("culture")) {
                culture = bundle.getString("culture")
                if (culture == null) {
                    throw IllegalArgumentException("Argument \"culture\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"culture\" is missing and does not have an android:defaultValue")
            }

            val price: String?
            if (bundle.containsKey("price")) {
                // getString also returns null for a value under this key that is not a String,
                // which ends in the same exception.
                price = bundle.getString("price")
                if (price == null) {
                    throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue")
            }

            // Example: a bundle holding masterProductId and culture but no price throws the
            // missing-argument error for price.
            return NonCustomisableProductFragmentArgs(masterProductId, culture, price)
        }
    }
}
