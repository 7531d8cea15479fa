/*
 * Two static helpers turn a Boolean into view state: a bold or normal typeface, and an expanded or
 * collapsed swipe menu.
 */
package com.gallavex.profile_preferences.messages.presentation

import android.graphics.Typeface
import android.widget.TextView
import io.sulek.ssml.SimpleSwipeMenuLayout

object ViewBindings {
    @JvmStatic
    fun setTextBold(view: TextView, value: Boolean) = view.setTypeface(null, if(value) Typeface.BOLD else Typeface.NORMAL)

    @JvmStatic
    fun setSwipeMenuEnabled(view: SimpleSwipeMenuLayout, value: Boolean) = view.setExpanded(value)
}
