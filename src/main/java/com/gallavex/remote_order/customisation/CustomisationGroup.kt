/*
 * Groups selectable options under optional min and max counts and answers each selection check by
 * counting the selected options, where a max of 1 marks the group as single-choice.
 */
package com.gallavex.remote_order.customisation

data class CustomisationGroup(
    val title: String,
    val instructions: String,
    val min: Int?,
    val max: Int?,
    val options: List<CustomisationOption>,
) {
    /**
     * False when there are more options than max, e.g. 5 options with max 3, which makes both
     * select-all checks return false.
     */
    private val valid: Boolean = max?.let { options.size <= it } ?: true

    fun canSelectMore(): Boolean = isSingleChoice() || max == null || options.count { it.isSelected } < max
    fun allOptionsSelected(): Boolean = !isSingleChoice() && valid && options.all { it.isSelected }
    fun hasUnselectedOption(): Boolean = !isSingleChoice() && valid && options.any { !it.isSelected }
    fun isSelectionValid(): Boolean =
        options.count { it.isSelected }.let { selected -> (min == null || selected >= min) && (max == null || selected <= max) }

    fun isSingleChoice(): Boolean = if (max == 1) true else false
    /**
     * Only options whose state differs are changed, so each callback fires once per actual change.
     */
    fun setAllSelected(selected: Boolean) {
        options.filter { it.isSelected != selected }
            .forEach { option ->
                option.setSelected(selected)
                option.selectionCallback(selected)
            }
    }
}
