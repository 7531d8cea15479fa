/*
 * Models one row of the order confirmation list: the ordered item, display texts, check and
 * visibility state, an optional combo and a click callback.
 */
package com.gallavex.remote_order.confirm_order.presentation.recycler.model

import app.store.Combo
import app.order.dto.CreatedOrderItem

class ConfirmOrderItem(
    val item: CreatedOrderItem?,
    val title: String?,
    private val summary: String?,
    val description: String?,
    var isChecked: Boolean = false,
    var errorMessage: String?,
    val callback: ((item: ConfirmOrderItem) -> Unit)?,
    private val helpText: String?,
    var isVisible: Boolean = false,
    val details: Combo? = null,
    val label: String?,
    val subtitle: String?,
) {
    // An error is shown only when there is a message and the item has modifiers or a help text.
    fun hasError(): Boolean {
        return !errorMessage.isNullOrEmpty() && (!item?.modifiers.isNullOrEmpty() || helpText != null)
    }

    val detailsText: String
        get() {
            // Example: a combo whose items are described "Cola" and "Fries" gives "Cola\nFries";
            // without details the text is empty.
            return details?.items?.map { it.description }?.joinToString("\n") ?: ""
        }

    /**
     * A combo counts only with a non-empty comboId, and selection also needs the row checked.
     */
    fun hasDetails() = details != null && details.comboId.isNotEmpty()
    fun isSelectable() = hasDetails() && isChecked
}
