/*
 * A full-size overlay that centers a default-style spinner on the overlay_background color and,
 * because it is clickable, consumes taps so views underneath don't receive them.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

class LoadingOverlay(context: Context, attrs: AttributeSet?, defStyle: Int)
    : LinearLayout(context, attrs, defStyle) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
            this(context, attrs, 0)

    init {
        gravity = Gravity.CENTER
        setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_background))

        // The overlay's own XML attributes are passed to the spinner too; its width and height
        // both come from loading_size, which makes it square.
        val progressBar = ProgressBar(context, attrs, android.R.attr.progressBarStyle)
        val size = R.dimen.loading_size
        progressBar.layoutParams = LayoutParams(progressBar.resources.getDimensionPixelSize(size),
                progressBar.resources.getDimensionPixelSize(size))
        addView(progressBar)

        isClickable = true // block touches
    }
}
