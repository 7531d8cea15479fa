/*
 * Fades views in or out over one second with accelerating alpha animations. A listener attached to
 * each animation sets the final visibility and alpha when the animation ends, so the view stays in
 * its end state.
 */
package com.gallavex.ui.common.animation

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object ViewFader {

    fun fadeIn(view: View) {
        val alphaAnimation = AlphaAnimation(0.0f, 1f)
        alphaAnimation.interpolator = AccelerateInterpolator()
        alphaAnimation.duration = 1000
        alphaAnimation.setAnimationListener(FadeInListener(view))
        // The animation's alpha is applied on top of the view's own alpha, so the view must be
        // visible with alpha 1 for the 0-to-1 fade to reach full opacity.
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.startAnimation(alphaAnimation)
    }

    fun fadeOut(view: View, startOffset: Int) {
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.interpolator = AccelerateInterpolator()
        // startOffset is given in seconds
        alphaAnimation.startOffset = startOffset.toLong() * 1000
        alphaAnimation.duration = 1000
        alphaAnimation.setAnimationListener(FadeOutListener(view))
        view.animation = alphaAnimation
    }

    private class FadeInListener(val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        /**
         * Once the animation ends, its transformation no longer applies, so the view's own
         * properties are set to match the faded-in state.
         */
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private class FadeOutListener(val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        /**
         * GONE, not INVISIBLE, so the faded-out view also gives up its layout space; alpha 0
         * matches the animation's end value.
         */
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
            view.alpha = 0f
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
