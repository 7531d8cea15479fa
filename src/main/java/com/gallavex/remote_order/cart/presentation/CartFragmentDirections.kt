/*
 * Builds navigation directions from the cart screen. Static factory functions wrap their arguments
 * in private data classes. Each class implements NavDirections by pairing an action id from
 * ActionIds with a Bundle that is rebuilt on every read of arguments. The product route is the
 * exception and hands off to NavigationDirections.orderAction. The private constructor means the
 * class is only reached through its companion factories.
 */
package com.gallavex.remote_order.cart.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.navigation.ActionIds
import app.navigation.NavigationDirections

class CartFragmentDirections private constructor() {
    companion object {
        /**
         * Both flags are required here, so the data class defaults for them are never used through
         * this factory.
         */
        fun actionToAuth(toLogin: Boolean, cart: Boolean): NavDirections =
            ActionCartFragmentToAuthActivity(toLogin, cart)

        fun actionToPayment(prices: String): NavDirections = ActionCartFragmentToPaymentFragment(prices)

        /**
         * The defaults mirror the data class, so any omitted argument reaches the bundle as a null
         * string, a zero url or a false flag.
         */
        fun actionToWebView(
            dynamicUrl: String? = null,
            successUrl: String? = null,
            failedUrl: String? = null,
            leftTitle: String? = null,
            abortUrl: String? = null,
            url: Int = 0,
            login: Boolean = false,
            payment: Boolean = false,
            showClose: Boolean = false
        ): NavDirections = ActionCartFragmentToWebViewActivity(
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


        /**
         * Unlike the other factories, this one builds no local class. Every argument is forwarded
         * positionally to the shared order action, so the parameter order here must match
         * orderAction's.
         */
        fun actionToProduct(
            route: String,
            price: String,
            masterProductId: String,
            productName: String? = null,
            categoryName: String,
            categoryId: String,
            culture: String,
            prices: String,
            unavailableItems: String,
            discountAmount: Float = 0.0f,
            taxAmount: Float = 0.0f,
            showPrice: Boolean = false,
            isSpecial: Boolean = false,
            isCombo: Boolean = false,
            productImage: String? = null,
            productDescription: String? = null,
            productCode: String? = null
        ): NavDirections = NavigationDirections.orderAction(
            route,
            price,
            masterProductId,
            productName,
            categoryName,
            categoryId,
            culture,
            prices,
            unavailableItems,
            discountAmount,
            taxAmount,
            showPrice,
            isSpecial,
            isCombo,
            productImage,
            productDescription,
            productCode
        )
    }

    private data class ActionCartFragmentToAuthActivity(
        val toLogin: Boolean = true,
        val cart: Boolean = false
    ) : NavDirections {
        /**
         * Computed on each access, so every read returns a fresh Bundle. The keys, such as
         * to_login, must match the argument names the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("to_login", this.toLogin)
                result.putBoolean("cart", this.cart)
                return result
            }

        override val actionId: Int
            get() {
                return ActionIds.actionCartFragmentToAuthActivity
            }
    }

    private data class ActionCartFragmentToPaymentFragment(val prices: String) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("prices", this.prices)
                return result
            }

        override val actionId: Int
            get() {
                return ActionIds.actionCartFragmentToPaymentFragment
            }
    }

    private data class ActionCartFragmentToWebViewActivity(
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
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Null strings are stored as null entries under their keys rather than left out,
                // so each key is always present in the bundle.
                result.putString("dynamicUrl", this.dynamicUrl)
                result.putString("successUrl", this.successUrl)
                result.putString("failedUrl", this.failedUrl)
                // This key is in snake case, unlike its neighbours, so renaming the property must
                // keep left_title.
                result.putString("left_title", this.leftTitle)
                result.putString("abortUrl", this.abortUrl)
                // Stored with putInt, and 0 is written when the caller passes none.
                result.putInt("url", this.url)
                result.putBoolean("login", this.login)
                result.putBoolean("payment", this.payment)
                result.putBoolean("showClose", this.showClose)
                return result
            }

        override val actionId: Int
            get() {
                return ActionIds.actionCartFragmentToWebViewActivity
            }
    }
}
