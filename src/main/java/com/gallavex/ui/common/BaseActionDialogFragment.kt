/*
 * Builds a dialog frame around a subclass layout. onCreate resolves the header and button text
 * from arguments given either as strings or as string resource ids. onCreateView inflates the
 * shared frame, places the subclass layout into one of two content containers, and shows the
 * toolbar and the primary button only when their text is non-empty. A primary press either records
 * a primary result and dismisses or, while ctaEnabled is not true, only calls ctaButtonClicked.
 * The toolbar close item records a close result and cancels, and BaseCommonDialogFragment passes
 * the recorded result to its listener on dismissal.
 */
package com.gallavex.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

/**
 * Dialog with predefined header and button, with slot for child layout.
 */
abstract class BaseActionDialogFragment : BaseCommonDialogFragment(), Toolbar.OnMenuItemClickListener {
    private var header: String? = null
    protected var primaryButtonText: String? = null
    private var scrollBehindButton: Boolean? = true

    protected var ctaEnabled: Boolean? = true
    protected var ctaButtonClicked: (() -> Unit)? = null

    /**
     * Holds the inflated subclass layout, not the container it sits in. It is set in onCreateView,
     * so reading it earlier throws.
     */
    protected lateinit var contentView: View
        private set

    companion object {
        /**
         * Name of key for string to be shown as header
         */
        const val ARG_HEADER: String = "ARG_HEADER"
        /**
         * Name of key for image URL to be shown as fullscreen image
         */
        const val ARG_FULLSCREEN_IMAGE: String = "ARG_FULLSCREEN_IMAGE"
        /**
         * Name of key for string to be shown as primary action button
         */
        const val ARG_PRIMARY_BUTTON: String = "ARG_PRIMARY_BUTTON"
        /**
         * Name of boolean parameter key for scrolling to be behind button
         */
        const val ARG_SCROLL_BEHIND_BUTTON: String = "ARG_SCROLL_BEHIND_BUTTON"
    }

    protected abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, Styles.dialogTheme)

        // Any other type, or a missing key, leaves header null, which hides the toolbar later.
        when (val headerValue = arguments?.get(ARG_HEADER)) {
            is String -> {
                header = headerValue
            }
            is Int -> {
                header = getString(headerValue)
            }
        }

        when (val buttonValue = arguments?.get(ARG_PRIMARY_BUTTON)) {
            is String -> {
                primaryButtonText = buttonValue
            }
            is Int -> {
                primaryButtonText = getString(buttonValue)
            }
        }

        // With no arguments this is null and onCreateView uses dialogContent. With arguments but
        // no key it defaults to true and uses dialogContentBehindButton.
        scrollBehindButton = arguments?.getBoolean(ARG_SCROLL_BEHIND_BUTTON, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.attributes?.windowAnimations = Styles.dialogWindowAnimation
        val rootView = inflater.inflate(CommonLayouts.dialogBaseAction, container, false)
        val contentView = rootView.findViewById<FrameLayout>(if (scrollBehindButton == true) CommonViewIds.dialogContentBehindButton else CommonViewIds.dialogContent)
        contentView.visibility = View.VISIBLE
        // Inflating with the container as parent but without attaching gives the child FrameLayout
        // layout params, and it is then added by hand.
        val childView = inflater.inflate(
            getLayoutResId(),
            contentView,
            false
        )
        contentView.addView(childView)
        this.contentView = childView

        val toolbar: Toolbar = rootView.findViewById(CommonViewIds.header)
        toolbar.visibility = if (header.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!header.isNullOrEmpty()) {
            toolbar.title = header
        }

        val actionButton: Button = rootView.findViewById(CommonViewIds.primaryButton)
        actionButton.visibility = if (primaryButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!primaryButtonText.isNullOrEmpty()) {
            actionButton.text = primaryButtonText
        }
        actionButton.setOnClickListener(primaryButtonClickListener)

        rootView.findViewById<Toolbar>(CommonViewIds.header).setOnMenuItemClickListener(this)

        return rootView
    }

    private val primaryButtonClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Any value other than true, including null, skips the result and the dismissal, so
            // the dialog stays open and only the callback runs.
            if (ctaEnabled == true) {
                result = Bundle()
                when (view.id) {
                    CommonViewIds.primaryButton -> result?.putString(EXTRA_BUTTON_PRESSED, DATA_BUTTON_PRIMARY)
                }
                dismiss()
            } else {
                ctaButtonClicked?.invoke()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == CommonViewIds.actionClose) {
            result = Bundle().apply {
                putString(EXTRA_BUTTON_PRESSED, DATA_BUTTON_CLOSE)
            }
            // Cancelling ends in onDismiss, which hands the close result to the listener.
            dialog?.cancel()
            true
        } else {
            false
        }
    }
}
