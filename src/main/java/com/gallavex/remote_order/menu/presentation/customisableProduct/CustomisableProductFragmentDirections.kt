/*
 * Builds the navigation action from the customisable-product screen to the meal-deal screen. The
 * companion factory is the only entry point: it wraps five strings in a private NavDirections
 * whose action id and arguments Bundle the navigation controller reads.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.os.Bundle
import androidx.navigation.NavDirections
import app.navigation.ActionIds

class CustomisableProductFragmentDirections private constructor() {
    private data class ActionCustomisableProductToMealDeal(
        val promo: String,
        val item: String,
        val combos: String,
        val choices: String,
        val editingOrderItem: String
    ) : NavDirections {
        override val actionId: Int
            get() = ActionIds.customisableProductToMealDeal

        /**
         * Builds a new Bundle on every access; the five keys must match the argument names the
         * destination reads, or those arguments will be missing there.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("promo", this.promo)
                result.putString("item", this.item)
                result.putString("combos", this.combos)
                result.putString("choices", this.choices)
                result.putString("editingOrderItem", this.editingOrderItem)
                return result
            }

        override fun toString(): String =
            "CustomisableProductToMealDeal(promo=$promo, item=$item, combos=$combos, choices=$choices, editingOrderItem=$editingOrderItem)"
    }

    companion object {
        /**
         * Returns the value typed as NavDirections, so callers never depend on the private class.
         */
        fun actionCustomisableProductToMealDeal(
            promo: String,
            item: String,
            combos: String,
            choices: String,
            editingOrderItem: String
        ): NavDirections {
            return CustomisableProductFragmentDirections.ActionCustomisableProductToMealDeal(
                promo,
                item,
                combos,
                choices,
                editingOrderItem
            )
        }
    }
}
