/*
 * Models the two row kinds in the list: a group title, or one option of a group, which may be
 * null.
 */
package com.gallavex.remote_order.meal_deals.presentation

import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationOption

sealed class MealDealItem {
    data class Title(val group: CustomisationGroup) : MealDealItem()
    data class Modifier(val group: CustomisationGroup, val option: CustomisationOption?) :
        MealDealItem()

}
