/*
 * Static view helpers for EditText focus and the soft keyboard, editor Done actions, fade
 * animations, and visibility or enabled toggles. Each helper is marked @JvmStatic, so Java callers
 * reach it on the object without INSTANCE. Every function acts only on the view passed in and
 * keeps no state of its own. The two keyboard extensions are private and are reached only through
 * setEditTextFocus. Fades pair an AlphaAnimation using fillAfter with a visibility change, and
 * setLoadingVisibility maps a Resource status onto visibility.
 */
package com.gallavex.sub_squad.ui

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.REVERSE
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.payment.resource.Resource
import com.mikhaellopez.circularprogressbar.CircularProgressBar

object ViewHelper {

    @JvmStatic
    fun setEditTextFocus(view: EditText, isFocused: Boolean) {

        if (isFocused) {
            // Moving the cursor to the end of the current text lets the user resume typing after
            // what is already there.
            view.setSelection(view.text.length)
            // Without touch-mode focusability, requestFocus does not take focus while the device
            // is in touch mode, and the keyboard would have no target.
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.showKeyboard()

        } else {
            // On losing focus, long text is cut with an ellipsis at the end instead of scrolling
            // sideways.
            view.ellipsize = TextUtils.TruncateAt.END
            view.isHorizontalScrollBarEnabled = false
            view.hideKeyboard()
        }
    }

    @JvmStatic
    fun setOnImeDoneListener(view: EditText, listener: () -> Unit) {
        view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.invoke()
                }
                // Returning false leaves the action unconsumed, so the platform still runs its
                // default Done handling after the listener.
                return false
            }
        })
    }


    /**
     * The safe cast means nothing happens if the service is not an InputMethodManager; flag 0 asks
     * for no hide options.
     */
    private fun EditText.hideKeyboard() {
        (context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as? InputMethodManager)?.hideSoftInputFromWindow(
            windowToken, 0
        )
    }

    private fun EditText.showKeyboard() {
        (context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).showSoftInput(
            this, InputMethodManager.SHOW_IMPLICIT
        )
    }

    @JvmStatic
    fun toggleFade(view: View, shouldFade: Boolean) {
        if (shouldFade) {
            // Views that are already GONE return early, so repeated calls do not replay the fade.
            if (view.visibility == GONE) {
                return
            }

            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = 500L
            fadeOut.fillAfter = true
            fadeOut.repeatMode = REVERSE
            view.startAnimation(fadeOut)
            // Visibility is set as soon as the animation starts, not when it ends, and fillAfter
            // keeps the final alpha of 0.
            view.visibility = GONE

        } else {
            if (view.visibility == VISIBLE) {
                return
            }

            val fadeIn = AlphaAnimation(0.0f, 1.0f)
            // The fade-in runs 1000 ms, twice as long as the 500 ms fade-out above.
            fadeIn.duration = 1000L
            fadeIn.fillAfter = true
            fadeIn.repeatMode = REVERSE
            view.startAnimation(fadeIn)
            view.visibility = VISIBLE
        }
    }

    @JvmStatic
    fun fadeView(view: View, shouldFade: Boolean) {

        // shouldFade picks only the fade-out length: 50 ms when false and 1000 ms when true. The
        // fade-in is 1000 ms in both cases.
        var duration = 50L
        if (shouldFade) {
            duration = 1000L
        }
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = duration
        fadeOut.fillAfter = true
        fadeOut.repeatMode = REVERSE

        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 1000L
        fadeIn.fillAfter = true
        fadeIn.repeatMode = REVERSE

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // The fade-out ends, the view is hidden, and then the fade-in starts and the view is
            // shown again. With shouldFade true, the whole cycle lasts about 2000 ms.
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = GONE
                view.startAnimation(fadeIn)
                view.visibility = VISIBLE
                view.visibility = VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(fadeOut)
    }


    @JvmStatic
    fun updateProgress(view: CircularProgressBar, progress: Int) {
        // The bar takes a Float, so the Int is converted as is, with no clamping here.
        view.progress = progress.toFloat()
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Hidden views use GONE, so they give up their layout space instead of only turning
        // invisible.
        view.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * An inactive view stays visible but takes no clicks.
     */
    @JvmStatic
    fun setActive(view: View, active: Boolean) {
        view.isEnabled = active
    }

    @JvmStatic
    fun setLoadingVisibility(view: View, status: Resource.Status?) {
        // A null status leaves visibility untouched, and any non-null status other than LOADING
        // hides the view.
        if (status != null) {
            view.visibility = if (status == Resource.Status.LOADING) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


}
