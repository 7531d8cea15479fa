/*
 * Animates a ProgressBar's progress from its current value to the target over 4000 ms.
 */
package com.gallavex.loyalty.whatcanget

import android.animation.ObjectAnimator
import android.widget.ProgressBar

object ProgressAnimator {
    @JvmStatic
    fun animateProgress(view: ProgressBar, progress: Int) {
        ObjectAnimator.ofInt(view, "progress", progress).setDuration(4000).start()
    }
}
