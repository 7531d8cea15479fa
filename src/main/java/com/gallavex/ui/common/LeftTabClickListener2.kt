/*
 * Click listener that sets the given TabButton's selection to LEFT, like LeftTabClickListener.
 */
package com.gallavex.ui.common

import android.view.View

internal class LeftTabClickListener2(private val button: TabButton) : View.OnClickListener {
    override fun onClick(view: View) {
        button.selection = TabButton.Selection.LEFT
    }
}
