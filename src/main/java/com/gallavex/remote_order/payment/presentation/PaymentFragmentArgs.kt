/*
 * Reads the payment screen's required prices argument back out of a navigation Bundle. A bundle
 * that lacks the key, or holds null under it, is rejected with IllegalArgumentException.
 */
package com.gallavex.remote_order.payment.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentFragmentArgs(
    val prices: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // Set before any read so that parcelled values in the bundle resolve against this
            // class's loader.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            return when {
                bundle.containsKey("prices") -> {
                    val prices = bundle.getString("prices")
                        ?: throw IllegalArgumentException("Argument \"prices\" is marked as non-null but was passed a null value.")
                    PaymentFragmentArgs(prices)
                }
                else -> throw IllegalArgumentException("Required argument \"prices\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
