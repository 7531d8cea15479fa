/*
 * Defines the states of the customisable-product screen: two singleton phases and two
 * data-carrying rows, where Title carries only its group and Modifier allows a null option.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationOption

sealed class CustomisableProductState {
    object Empty : CustomisableProductState()
    object Loading : CustomisableProductState()
    data class Title(val group: CustomisationGroup) :
        CustomisableProductState()

    data class Modifier(
        val group: CustomisationGroup,
        val option: CustomisationOption?
    ) :
        CustomisableProductState()
}
