/*
 * Clickable span that runs the given callback when its text is tapped.
 */
package com.gallavex.common.base

import android.text.style.ClickableSpan
import android.view.View

class CookieLinkSpan(private val callback: () -> Unit) : ClickableSpan() {
    override fun onClick(view: View) {
        callback()
    }
}
