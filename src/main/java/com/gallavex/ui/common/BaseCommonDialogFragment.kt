/*
 * Keeps a result bundle set by subclasses and hands it to one registered listener when the dialog
 * is dismissed. Dismissal goes ahead only while the hosting activity exists and is not finishing.
 */
package com.gallavex.ui.common

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

abstract class BaseCommonDialogFragment : DialogFragment() {

    interface ResultListener {
        fun onResult(result: Bundle?)
    }

    private var resultListener: ResultListener? = null

    protected var result: Bundle? = null

    companion object {
        const val EXTRA_BUTTON_PRESSED = "EXTRA_BUTTON_PRESSED"
        const val DATA_BUTTON_PRIMARY = "DATA_BUTTON_PRIMARY"
        const val DATA_BUTTON_CLOSE = "DATA_BUTTON_CLOSE"
    }

    override fun dismiss() {
        // With no attached activity, or with a finishing one, the call does nothing.
        activity?.run {
            if (!isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultListener?.onResult(result)
    }

    fun setResultListener(listener: ResultListener): BaseCommonDialogFragment {
        this.resultListener = listener
        return this
    }
}
