/*
 * Turns the arguments passed to an order screen into one typed value object. The companion's
 * fromBundle reads a Bundle in a fixed key order. Eight required string arguments must be present
 * and non-null, and the first one that fails raises IllegalArgumentException. The optional keys
 * fall back to null, 0.0f or false. Only after every check passes does it call the constructor, so
 * a returned instance never holds a null in a non-nullable field.
 */
package com.gallavex.subway

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds seventeen values: eight required strings, four nullable strings, two floats and three
 * booleans. Being a data class, it compares by value and supports copy. The price and prices
 * values are kept as strings, so any numeric parsing happens outside this class.
 */
data class OrderActivityArgs(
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
) : NavArgs {
    /**
     * The nesting follows the key order route, price, masterProductId, categoryName, categoryId,
     * culture, prices, unavailableItems, so only the first bad key is reported. For example, a
     * bundle lacking both price and categoryId throws the price message and never looks at
     * categoryId.
     */
    companion object {
        /**
         * Lets Java callers write OrderActivityArgs.fromBundle(bundle) without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderActivityArgs {
            // Sets the loader before any read, so unparcelling the bundle's contents uses this
            // class's class loader.
            bundle.classLoader = OrderActivityArgs::class.java.classLoader
            // Each required key is checked twice. An absent key gives the "is missing" message. A
            // key that is present but holds null gives the "marked as non-null" message from the
            // matching else branch further down.
            if (!bundle.containsKey("route")) {
                throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            } else {
                // Bundle.getString returns null for a null value and also for a value that is not
                // a String, so a wrongly typed route lands in the null branch.
                val routeValue = bundle.getString("route")
                return if (routeValue != null) {
                    if (!bundle.containsKey("price")) {
                        throw IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue")
                    } else {
                        val priceValue = bundle.getString("price")
                        return if (priceValue != null) {
                            if (!bundle.containsKey("masterProductId")) {
                                throw IllegalArgumentException("Required argument \"masterProductId\" is missing and does not have an android:defaultValue")
                            } else {
                                val masterProductIdValue = bundle.getString("masterProductId")
                                return if (masterProductIdValue != null) {
                                    // The productId argument is optional and never throws. An
                                    // absent key yields null, and a present key passes its value
                                    // through even if that value is null.
                                    val productIdValue: String? = if (bundle.containsKey("productId")) bundle.getString("productId") else null
                                    if (!bundle.containsKey("categoryName")) {
                                        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
                                    } else {
                                        val categoryNameValue = bundle.getString("categoryName")
                                        return if (categoryNameValue != null) {
                                            if (!bundle.containsKey("categoryId")) {
                                                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
                                            } else {
                                                val categoryIdValue = bundle.getString("categoryId")
                                                return if (categoryIdValue != null) {
                                                    if (!bundle.containsKey("culture")) {
                                                        throw IllegalArgumentException("Required argument \"culture\" is missing and does not have an android:defaultValue")
                                                    } else {
                                                        val cultureValue = bundle.getString("culture")
                                                        return if (cultureValue != null) {
                                                            if (!bundle.containsKey("prices")) {
                                                                throw IllegalArgumentException("Required argument \"prices\" is missing and does not have an android:defaultValue")
                                                            } else {
                                                                val pricesValue = bundle.getString("prices")
                                                                return if (pricesValue != null) {
                                                                    if (!bundle.containsKey("unavailableItems")) {
                                                                        throw IllegalArgumentException("Required argument \"unavailableItems\" is missing and does not have an android:defaultValue")
                                                                    } else {
                                                                        val unavailableItemsValue = bundle.getString("unavailableItems")
                                                                        return if (unavailableItemsValue != null) {
                                                                            // Bundle.getFloat already returns 0.0f for an absent
                                                                            // key, so the containsKey test only spells out the
                                                                            // default. A bundle without coordinates therefore
                                                                            // produces latitude 0.0 and longitude 0.0 rather
                                                                            // than an error.
                                                                            val latitudeValue: Float = if (bundle.containsKey("latitude")) bundle.getFloat("latitude") else 0.0f
                                                                            val longitudeValue: Float = if (bundle.containsKey("longitude")) bundle.getFloat("longitude") else 0.0f
                                                                            // All three flags default to false when their key is
                                                                            // absent, so callers only need to put the flags they
                                                                            // want set.
                                                                            val checkBackToMenuValue: Boolean = if (bundle.containsKey("checkBackToMenu")) bundle.getBoolean("checkBackToMenu") else false
                                                                            val fromCartValue: Boolean = if (bundle.containsKey("fromCart")) bundle.getBoolean("fromCart") else false
                                                                            val fromMoreMenuValue: Boolean = if (bundle.containsKey("fromMoreMenu")) bundle.getBoolean("fromMoreMenu") else false
                                                                            // The three order fields stay nullable whether or
                                                                            // not their key is present, unlike the required
                                                                            // strings above.
                                                                            val orderItemValue: String? = if (bundle.containsKey("orderItem")) bundle.getString("orderItem") else null
                                                                            val orderIdValue: String? = if (bundle.containsKey("orderId")) bundle.getString("orderId") else null
                                                                            val orderDateValue: String? = if (bundle.containsKey("orderDate")) bundle.getString("orderDate") else null
                                                                            // The arguments are passed by position, so any
                                                                            // change to the constructor's parameter order must
                                                                            // be matched here, or two same-typed values such as
                                                                            // categoryName and categoryId would silently swap.
                                                                            OrderActivityArgs(routeValue, priceValue, masterProductIdValue, productIdValue, categoryNameValue, categoryIdValue, cultureValue, pricesValue, unavailableItemsValue, latitudeValue, longitudeValue, checkBackToMenuValue, fromCartValue, fromMoreMenuValue, orderItemValue, orderIdValue, orderDateValue)
                                                                        } else {
                                                                            // This else pairs with the null test on
                                                                            // unavailableItems. It is reached only when every
                                                                            // earlier required argument was valid.
                                                                            throw IllegalArgumentException("Argument \"unavailableItems\" is marked as non-null but was passed a null value.")
                                                                        }
                                                                    }
                                                                } else {
                                                                    throw IllegalArgumentException("Argument \"prices\" is marked as non-null but was passed a null value.")
                                                                }
                                                            }
                                                        } else {
                                                            throw IllegalArgumentException("Argument \"culture\" is marked as non-null but was passed a null value.")
                                                        }
                                                    }
                                                } else {
                                                    throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                                                }
                                            }
                                        } else {
                                            throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
                                        }
                                    }
                                } else {
                                    // This else belongs to the masterProductId null test. The
                                    // productId lookup inside that branch runs only after
                                    // masterProductId is known to be non-null.
                                    throw IllegalArgumentException("Argument \"masterProductId\" is marked as non-null but was passed a null value.")
                                }
                            }
                        } else {
                            throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.")
                        }
                    }
                } else {
                    // This outermost else handles a route key that is present but null. It is the
                    // only route failure that reaches this point, because an absent route already
                    // threw at the first check.
                    throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
                }
            }
        }
    }
}
