/*
 * Extends InputField by placing a dialog-mode Spinner in front of its text input, in a horizontal
 * row. setItems replaces both the local list and the adapter contents and resets the selection to
 * the first item. setPreselectedString can then move the selection to the first item the matcher
 * accepts. getSelectedString reads back the mobileCountryCode of whatever item is currently
 * selected.
 */
package com.gallavex.ui.common.textfield

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout

class DropdownInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputField(context, attrs, defStyleAttr) {

    data class DropdownItem(
        val imageId: Int?,
        val fullDescription: String?,
        val mobileCountryCode: String?,
        val abbr: String? = null,
    )

    private var spinner = Spinner(context, Spinner.MODE_DIALOG)
    private val dropdownAdapter: DropdownAdapter = DropdownAdapter(context)
    private val items = mutableListOf<DropdownItem>()

    init {
        spinner.layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        spinner.background = null
        spinner.setPadding(0,0,0,0)
        spinner.adapter = dropdownAdapter
        binding.inputLayout.orientation = LinearLayout.HORIZONTAL
        /**
         * The superclass init has already added the edit text, so inserting at index 0 puts the
         * spinner to its left.
         */
        binding.inputLayout.addView(spinner, 0)
    }

    fun setItems(items: List<DropdownItem>) {
        this.items.clear()
        this.items.addAll(items)
        dropdownAdapter.clear()
        dropdownAdapter.addAll(this.items)
        spinner.setSelection(0)
    }

    fun setPreselectedString(matcher: (DropdownItem) -> Boolean) {
        items.forEach {
            if (matcher.invoke(it)) {
                val position = dropdownAdapter.getPosition(it)
                // getPosition gives -1 for an item not in the adapter, so that case is skipped.
                // Position 0 is also not re-selected; setItems already selects it.
                if (position > 0) {

                    spinner.setSelection(position)
                }
                // Only the first matching item counts; later matches are ignored.
                return
            }
        }
    }

    fun getSelectedString(): String? {
        // Yields null when nothing is selected or when the selected item has no mobileCountryCode.
        return (spinner.selectedItem as DropdownItem?)?.mobileCountryCode
    }
}
