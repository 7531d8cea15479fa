/*
 * Shows a caller's view inside one LoadingDialog kept per activity. showDialog wraps the view in a
 * DialogContainer, sets it as the dialog's content and shows it. On dismissal, DismissListener
 * runs the caller's callback and empties the container. dismiss closes the dialog and drops the
 * reference, so the next showDialog builds a fresh dialog. A dialog closed any other way is
 * reused.
 */
package com.gallavex.common.base.k

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

class DialogController(private val activity: Activity) {

    var dialog: LoadingDialog? = null
        private set

    companion object {
        /**
         * Hides the keyboard only when the dialog has a focused view; a null dialog or no focus
         * leaves it as it is.
         */
        fun hideKeyboard(activity: Context, dialog: LoadingDialog?) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var focusedView: View? = null
            dialog?.apply {
                focusedView = currentFocus
            }
            focusedView?.apply {
                inputManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    private fun hideSoftInput() {
        try {
            val windowToken = activity.window.decorView.rootView.windowToken
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        } catch (e: Exception) {
            Log.e(DialogController::class.java.canonicalName, e.localizedMessage ?: "")
        }
    }

    fun dismiss() {
        hideSoftInput()
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: java.lang.IllegalArgumentException) {
            Log.e(DialogController::class.java.canonicalName, e.localizedMessage ?: "")
        } catch (e: Exception) {
            Log.e(DialogController::class.java.canonicalName, e.localizedMessage ?: "")
        } finally {
            // Cleared even when dismissing throws, so the next showDialog always creates a new
            // dialog.
            dialog = null
        }
    }

    fun showDialog(
        view: View, inner: Boolean? = false, cancelable: Boolean = false,
        callback: (() -> Unit)? = null, bgColor: Int? = null
    ) {
        dialog?.let { if (it.isShowing) it.dismiss() }
        if (dialog == null) {
            // cancelable only takes effect here, when a new dialog is created; a reused dialog
            // keeps the settings from its first call.
            dialog = LoadingDialog(activity)?.apply {
                setCanceledOnTouchOutside(cancelable)
                setCancelable(cancelable)
            }
        }
        // The window of a reused dialog already has content, so it refuses feature requests. The
        // exception is swallowed so the dialog can still be shown.
        try {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
        }
        val container = DialogContainer(activity, innerView = inner)
        val contentContainer = container.contentContainer
        contentContainer?.addView(view)
        view.setOnClickListener {
            hideKeyboard(activity, dialog)
        }
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setContentView(container)
        dialog!!.setOnDismissListener(DismissListener(callback, contentContainer))

        // bgColor is a color resource id, resolved through ContextCompat, and it replaces the
        // transparent background set above.
        bgColor?.let {
            dialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, it)))
            }
        }
        dialog?.show()
    }

    private class DismissListener(
        private val callback: (() -> Unit)?,
        private val container: ViewGroup?
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            callback?.invoke()
            // Removing the caller's view frees it from its parent, so the same view can be passed
            // to a later showDialog.
            container?.removeAllViews()
        }
    }
}
