/*
 * Click listener that switches the given ToggleButton to its ADD state.
 */
package com.gallavex.ui.common

import android.view.View

internal class AddClickListener(private val button: ToggleButton) : View.OnClickListener {
    override fun onClick(view: View) {
        button.selection = ToggleButton.ToggleState.ADD
    }
}
