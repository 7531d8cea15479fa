/*
 * Link movement method that consumes finger-up events landing in the left padding or past the end
 * of the text, so link handling never sees them. Every other event goes to LinkMovementMethod
 * unchanged.
 */
package com.gallavex.ui.common

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

object EdgeIgnoringLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView?,
        buffer: Spannable?,
        event: MotionEvent?
    ): Boolean {
        if (event == null || widget == null) {
            return super.onTouchEvent(widget, buffer, event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Converts the touch to layout coordinates. With totalPaddingLeft 16, totalPaddingTop
            // 0 and scrollY 40, a touch at (30, 10) maps to (14, 50).
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Swallow taps left of the text or past its end so they don't trigger links
            if (event.x.toInt() < widget.totalPaddingLeft || off >= widget.text.length) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
