/*
 * Shows a fullscreen remote image inside the base action dialog and reports image loading and
 * primary-button presses as flows and callbacks. newInstance puts the URL and button text in the
 * arguments and stores the callbacks on the instance. The base class then builds the frame, and
 * onViewCreated loads the image, registers the result listener, wires the close button and calls
 * onScreenVisible. Picasso's callback moves stateFlow from Idle to Success or Error, and a primary
 * press that arrives through onDismiss emits on ctaClickedFlow and invokes ctaButtonClicked.
 */
package com.gallavex.ui.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class ActionImageFullscreenDialog : BaseActionDialogFragment() {
    lateinit var imageUrl: String

    /**
     * Starts as Idle, and only ImageLoadCallback changes it, so it holds the outcome of the last
     * image load.
     */
    private val stateFlow = MutableStateFlow<UiState>(UiState.Idle)
    /**
     * This flow has no replay, so a press emitted while nothing collects the flow handed out in
     * Success is not kept.
     */
    private val ctaClickedFlow = MutableSharedFlow<Boolean>()

    private inner class ImageLoadCallback : Callback {
        override fun onSuccess() {
            CoroutineScope(Dispatchers.Main).launch {
                stateFlow.emit(UiState.Success(ctaClickedFlow.asSharedFlow()))
            }
        }

        override fun onError(e: Exception?) {
            CoroutineScope(Dispatchers.Main).launch {
                stateFlow.emit(UiState.Error(e))
            }
        }
    }

    protected var onCloseButtonClicked: (() -> Unit)? = null
    protected var onScreenVisible: (() -> Unit)? = null

    override fun getLayoutResId() = CommonLayouts.dialogActionImageFullscreen

    protected fun loadImage() {
        // The image view is looked up in the inflated view, so a call before onCreateView or after
        // the view is destroyed does nothing.
        if (view == null) return
        // newInstance writes these keys. A missing URL becomes an empty string, and an empty URL
        // dismisses the dialog below.
        imageUrl = arguments?.getString("ARG_FULLSCREEN_IMAGE") ?: ""
        primaryButtonText = arguments?.getString("ARG_PRIMARY_BUTTON") ?: ""
        val imageView: ImageView = requireView().findViewById(CommonViewIds.fullscreenImage)
        if (imageUrl.isEmpty()) {
            dismiss()
        } else {
            Picasso.get()
                .load(imageUrl)
                .into(imageView, ImageLoadCallback())
        }
    }

    private inner class ButtonResultListener : ResultListener {
        override fun onResult(result: Bundle?) {
            result?.apply {
                // Only a primary press is acted on. The close button sets no result, so result is
                // null here, and the toolbar close item sets DATA_BUTTON_CLOSE, which matches no
                // branch.
                when (getString(EXTRA_BUTTON_PRESSED)) {
                    DATA_BUTTON_PRIMARY -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            ctaClickedFlow.emit(true)
                        }
                        ctaButtonClicked?.invoke()
                    }
                }
            }
        }
    }

    private val resultListener: ResultListener = ButtonResultListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
        setResultListener(resultListener)
        view.findViewById<ImageView>(CommonViewIds.closeButton)?.setOnClickListener {
            onCloseButtonClicked?.invoke()
            dismiss()
        }
        onScreenVisible?.invoke()
    }

    sealed class UiState {
        object Idle : UiState()
        data class Success(val ctaClickedFlow: SharedFlow<Boolean>) : UiState()
        data class Error(val exception: Exception?) : UiState()
    }

    companion object {
        fun newInstance(
            primaryButtonText: String?,
            imageUrl: String?,
            ctaButtonClicked: () -> Unit,
            onCloseButtonClicked: () -> Unit,
            onScreenVisible: () -> Unit
        ): ActionImageFullscreenDialog {
            val fragment = ActionImageFullscreenDialog()
            fragment.ctaButtonClicked = ctaButtonClicked
            fragment.onCloseButtonClicked = onCloseButtonClicked
            fragment.onScreenVisible = onScreenVisible
            val arguments = Bundle().apply {
                putString(BaseActionDialogFragment.ARG_FULLSCREEN_IMAGE, imageUrl)
                putString(BaseActionDialogFragment.ARG_PRIMARY_BUTTON, primaryButtonText)
                // False makes the base class host the image in dialogContent rather than
                // dialogContentBehindButton.
                putBoolean(BaseActionDialogFragment.ARG_SCROLL_BEHIND_BUTTON, false)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
