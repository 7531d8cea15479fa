/*
 * Rebuilds the customisable-product screen's navigation arguments from a Bundle and holds them as
 * one value. fromBundle checks keys in declaration order and throws IllegalArgumentException on
 * the first required key that is missing or holds null, so a caller gets either a complete object
 * or an exception. productId and orderItem are optional and come back as null when absent.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The non-null properties are guaranteed by the checks in fromBundle; the two nullable ones are
 * null either when their key is absent or when the stored value is null.
 */
data class CustomisableProductFragmentArgs(
    val masterProductId: String,
    val productId: String?,
    val culture: String,
    val prices: String,
    val unavailableItems: String,
    val orderItem: String?
) : NavArgs {
    override fun toString(): String =
        "CustomisbleProductFragmentArgs(masterProductId=$masterProductId, productId=$productId, culture=$culture, prices=$prices, unavailableItems=$unavailableItems, orderItem=$orderItem)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomisableProductFragmentArgs {
            // Sets the class loader before any read so that values unparcelled from this bundle
            // resolve against the app's own classes.
            bundle.classLoader = CustomisableProductFragmentArgs::class.java.classLoader
            val masterProductId: String?
            if (bundle.containsKey("masterProductId")) {
                // Bundle.getString yields null both for a stored null and for a value that is not
                // a String, so either case ends in the non-null exception below.
                masterProductId = bundle.getString("masterProductId")
                if (masterProductId == null) {
                    throw IllegalArgumentException("Argument \"masterProductId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"masterProductId\" is missing and does not have an android:defaultValue")
            }

            val productId: String?
            if (bundle.containsKey("productId")) {
                // Optional: a present key may still hold null, and an absent key also gives null,
                // so callers cannot tell the two cases apart.
                productId = bundle.getString("productId")
            } else {
                productId = null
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

            val prices: String?
            if (bundle.containsKey("prices")) {
                prices = bundle.getString("prices")
                if (prices == null) {
                    throw IllegalArgumentException("Argument \"prices\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"prices\" is missing and does not have an android:defaultValue")
            }

            val unavailableItems: String?
            if (bundle.containsKey("unavailableItems")) {
                unavailableItems = bundle.getString("unavailableItems")
                if (unavailableItems == null) {
                    throw IllegalArgumentException("Argument \"unavailableItems\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"unavailableItems\" is missing and does not have an android:defaultValue")
            }

            val orderItem: String?
            if (bundle.containsKey("orderItem")) {
                orderItem = bundle.getString("orderItem")
            } else {
                orderItem = null
            }

            // Example: a bundle holding only the four required keys yields productId = null and
            // orderItem = null.
            return CustomisableProductFragmentArgs(masterProductId, productId, culture, prices, unavailableItems, orderItem)
        }
    }
}
