/*
 * Click listener that sets the given TabButton's selection to RIGHT on every click.
 */
package com.gallavex.ui.common

import android.view.View

internal class RightTabClickListener(private val button: TabButton) : View.OnClickListener {
    override fun onClick(view: View) {
        button.selection = TabButton.Selection.RIGHT
    }
}
