/*
 * Click listener that switches the given ToggleButton to its REMOVE state when clicked.
 */
package com.gallavex.ui.common

import android.view.View

internal class RemoveClickListener(private val button: ToggleButton) : View.OnClickListener {
    override fun onClick(view: View) {
        button.selection = ToggleButton.ToggleState.REMOVE
    }
}
