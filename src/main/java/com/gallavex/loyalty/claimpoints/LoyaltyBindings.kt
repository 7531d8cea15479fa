/*
 * Static helpers, exposed through @JvmStatic, that push nullable values onto views; each one
 * leaves the view unchanged when its value is null.
 */
package com.gallavex.loyalty.claimpoints

import android.view.View
import app.payment.resource.Resource
import com.daasuu.cat.CountAnimationTextView
import com.google.android.material.textfield.TextInputEditText

object LoyaltyBindings {
    /**
     * Counts from 0 up to the value; the animation length is kept between 300 and 3000 ms.
     */
    @JvmStatic
    fun bindCountAnimation(view: CountAnimationTextView, value: Int?) {
        if (value != null) {
            val length = when {
                // For example, 50 animates for 300 ms, 1200 for 1200 ms and 5000 for 3000 ms, each
                // counting up to the value itself.
                value < 300 -> 300L
                value > 3000 -> 3000L
                else -> value.toLong()
            }
            view.setAnimationDuration(length).countAnimation(0, value)
        }
    }

    @JvmStatic
    fun bindInputWidth(input: TextInputEditText, width: Int?) {
        // Zero or negative widths are ignored; assigning layoutParams back makes the view take the
        // new width.
        if (width != null && width > 0) {
            val layoutParams = input.layoutParams
            layoutParams.width = width
            input.layoutParams = layoutParams
        }
    }

    @JvmStatic
    fun bindLoadingVisibility(view: View, status: Resource.Status?) {
        if (status != null) {
            // Only LOADING shows the view, and every other status removes it from layout.
            view.visibility = if (status == Resource.Status.LOADING) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
