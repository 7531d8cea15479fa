/*
 * Builds the NavDirections for each navigation step that leaves the payment screen. Action-only
 * steps wrap an ActionIds id in ActionOnlyNavDirections, and the product, home and web view steps
 * hand their parameters to NavigationDirections. The store-locator step uses the private
 * ActionToDestination, whose fields become Bundle entries keyed by their own names.
 */
package com.gallavex.remote_order.payment.presentation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import app.navigation.NavigationDirections

class PaymentFragmentDirections {
    companion object {

        fun toRoot(): NavDirections {
            // Carries only the ActionIds.root id, so the target receives an empty argument bundle.
            return ActionOnlyNavDirections(ActionIds.root)
        }

        fun toDestination(
            name: String? = null,
            streetAddress: String? = null,
            city: String? = null,
            postalCode: String? = null,
            countryCode: String? = null,
            geofenceId: Int = 0,
            isDeliveryAvailable: Boolean = false,
            isPickupAvailable: Boolean = false,
            isDefault: Boolean = false
        ): NavDirections {
            // Omitted parameters reach the bundle as their defaults; for example, a bare
            // toDestination() sends null strings, geofenceId 0 and all three flags false.
            return ActionToDestination(name, streetAddress, city, postalCode, countryCode, geofenceId, isDeliveryAvailable, isPickupAvailable, isDefault)
        }

        /**
         * The payment page in the web view. Reaching the success, failed or abort address stores the
         * result for the payment screen, which reads it when it resumes.
         */
        fun actionPaymentToVerification(
            dynamicUrl: String?,
            abortUrl: String?,
            failedUrl: String?,
            leftTitle: String?,
            successUrl: String?,
            closeOnRedirect: Boolean = false
        ): NavDirections = NavigationDirections.webViewAction(
            dynamicUrl, successUrl, failedUrl, leftTitle, abortUrl, 0, false, closeOnRedirect, false
        )

        /**
         * Like toRoot, this sends only the action id.
         */
        fun actionPaymentToConfirmOrder(): NavDirections =
            ActionOnlyNavDirections(ActionIds.actionPaymentFragmentToConfirmOrderFragment)

        fun toProduct(
            route: String,
            price: String,
            masterProductId: String,
            itemName: String? = null,
            categoryName: String,
            categoryId: String,
            culture: String,
            prices: String,
            unavailableItems: String,
            rating: Float = 0.0F,
            calories: Float = 0.0F,
            isDefaultFavorite: Boolean = false,
            isAvailable: Boolean = false,
            isCombo: Boolean = false,
            thumbnail: String? = null,
            imageUrl: String? = null,
            shortDescription: String? = null
        ): NavDirections {
            // Passes every parameter through in declaration order, so a call that sets only the
            // required strings sends rating and calories of 0.0 and false for every flag.
            return NavigationDirections.orderAction(route, price, masterProductId, itemName, categoryName, categoryId, culture, prices, unavailableItems, rating, calories, isDefaultFavorite, isAvailable, isCombo, thumbnail, imageUrl, shortDescription)
        }

        fun toRoute(
            resultCode: Int = -1,
            route: String = "/"
        ): NavDirections {
            // With no arguments, the home action receives resultCode -1 and route "/".
            return NavigationDirections.homeAction(resultCode, route)
        }
    }

    /**
     * An address chosen as the order's destination, for the store locator.
     */
    private data class ActionToDestination(
        val name: String?,
        val streetAddress: String?,
        val city: String?,
        val postalCode: String?,
        val countryCode: String?,
        val geofenceId: Int,
        val isDeliveryAvailable: Boolean,
        val isPickupAvailable: Boolean,
        val isDefault: Boolean
    ) : NavDirections {
        /**
         * Resolved on every read, so this direction always targets the global store-locator
         * action.
         */
        override val actionId: Int
            get() = ActionIds.actionGlobalToStoreLocatorFragment

        /**
         * A fresh Bundle is built on each read, and null strings are still put under their keys,
         * so the receiver finds each key present with a null value.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("name", name)
                putString("streetAddress", streetAddress)
                putString("city", city)
                putString("postalCode", postalCode)
                putString("countryCode", countryCode)
                putInt("geofenceId", geofenceId)
                putBoolean("isDeliveryAvailable", isDeliveryAvailable)
                putBoolean("isPickupAvailable", isPickupAvailable)
                putBoolean("isDefault", isDefault)
            }
    }
}
