/*
 * Pairs enabled and disabled labels with a mutable checked flag, and setChecked never invokes the
 * selection callback.
 */
package com.gallavex.remote_order.customisation

data class CustomisationModifier(
    val enabledText: String,
    val disabledText: String,
    private var checked: Boolean,
    val selectionCallback: ((Boolean) -> Unit)
) {
    fun isChecked(): Boolean = checked

    fun setChecked(isChecked: Boolean) {
        checked = isChecked
    }
}
