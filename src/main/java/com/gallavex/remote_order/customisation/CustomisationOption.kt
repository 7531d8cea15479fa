/*
 * Describes one option with price, nutrition and deposit texts and an optional modifier, keeping
 * its selected flag private so changes go through setSelected, which does not run the callback.
 */
package com.gallavex.remote_order.customisation

data class CustomisationOption(
    val name: String,
    val soldOut: Boolean,
    private var selected: Boolean,
    var isDefaultChangeable: Boolean? = false,
    val price: String?,
    val nutrition: String?,
    val modifier: CustomisationModifier?,
    val bottleDepositText: String?,
    val selectionCallback: ((Boolean) -> Unit)
) {
    val isSelected: Boolean
        get() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun hasActiveModifier(): Boolean = selected && modifier != null
}
