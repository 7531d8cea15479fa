/*
 * Rebuilds the two string navigation arguments, date and orderId, from a Bundle, and throws
 * IllegalArgumentException when either key is absent or holds null, so every instance it returns
 * carries both values.
 */
package com.gallavex.remote_order.order_details.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailsArgs(val date: String, val orderId: String) : NavArgs {

    override fun toString(): String = "OrderDetailsFragmentArgs(date=$date, orderId=$orderId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsArgs {
            bundle.classLoader = OrderDetailsArgs::class.java.classLoader
            val __date : String?
            if (bundle.containsKey("date")) {
                __date = bundle.getString("date")
                if (__date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // Both checks have passed at this point, so the nullable locals are smart-cast to
            // non-null String.
            return OrderDetailsArgs(__date, __orderId)
        }
    }
}
