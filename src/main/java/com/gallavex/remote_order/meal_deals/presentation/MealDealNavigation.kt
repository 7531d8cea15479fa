/*
 * Builds the navigation action that opens the meal deal destination. create wraps five
 * already-serialised strings in a private NavDirections. Its arguments bundle stores each string
 * under its own key, and its action id is R.id.mealDealToMealDeal, so these keys must match the
 * argument names the receiving destination reads.
 */
package com.gallavex.remote_order.meal_deals.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.core.ui.R

class MealDealNavigation {

    companion object {
        fun create(
            promo: String,
            item: String,
            combos: String,
            choices: String,
            editingOrderItem: String
        ): NavDirections {
            return MealDealToMealDeal(promo, item, combos, choices, editingOrderItem)
        }
    }

    /**
     * Being a data class, two instances built from the same five strings compare equal.
     */
    private data class MealDealToMealDeal(
        val promo: String,
        val item: String,
        val combos: String,
        val choices: String,
        val editingOrderItem: String
    ) : NavDirections {

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("promo", promo)
                putString("item", item)
                putString("combos", combos)
                putString("choices", choices)
                putString("editingOrderItem", editingOrderItem)
            }
        }

        override val actionId: Int get() {
            return R.id.mealDealToMealDeal
        }
    }
}
