/*
 * Clears a text field's focus when the keyboard's Done or Go action fires.
 */
package com.gallavex.remote_order.manage_cards.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal object ClearFocusEditorListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            v.clearFocus()
        }
        // Returning false leaves the action unconsumed for default handling.
        return false
    }
}
