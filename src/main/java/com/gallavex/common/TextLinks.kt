package com.gallavex.common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The value when its field counts (the field is shown or its switch is on), otherwise null.
 */
fun String?.valueIfEnabled(enabled: Boolean): String? = if (enabled) this else null

/**
 * Turns the first occurrence of each link text into a clickable span in the given colour; a tap
 * hands the link text to onClick. Link texts that are empty or absent stay plain.
 */
fun String.makeLinks(links: List<String>, color: Int, onClick: (String) -> Unit): SpannableString {
    val spannable = SpannableString(this)
    links.forEach { link ->
        val start = indexOf(link)
        if (link.isNotEmpty() && start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(link)

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                }
            }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}
