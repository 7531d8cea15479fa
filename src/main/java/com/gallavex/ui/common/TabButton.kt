/*
 * A two-sided tab control. setButtonConfigs uses each side's error flag to choose which of the
 * inflated button and error views are shown. Assigning selection, whether by a click or from code,
 * disables the chosen side's buttons and then notifies selectionListener. The two steps are
 * independent, so reconfiguring the buttons leaves the current selection as it is.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gallavex.ui.common.binding.TabButtonBinding

class TabButton(context: Context, attributes: AttributeSet?) : ConstraintLayout(context, attributes) {

    /**
     * NEITHER is the initial value, so both sides start with their buttons enabled.
     */
    enum class Selection { LEFT, RIGHT, NEITHER }

    private val binding = TabButtonBinding.bind(
        LayoutInflater.from(getContext()).inflate(CommonLayouts.tab_button, this, true)
    )

    /**
     * Each name tells which sides get a real button; a side with an error gets its error label
     * instead.
     */
    private enum class ButtonLayout {
        BOTH,
        LEFT_ONLY,
        RIGHT_ONLY,
        NEITHER;

        companion object {
            // A side without an error is shown as a button, a side with an error as an error label.
            fun resolve(left: ButtonConfig, right: ButtonConfig): ButtonLayout = when {
                // Example: left.error false and right.error true fails this branch and matches the
                // next one, giving LEFT_ONLY.
                !left.error && !right.error -> BOTH
                !left.error -> LEFT_ONLY
                !right.error -> RIGHT_ONLY
                else -> NEITHER
            }
        }
    }

    /**
     * Resets every variant, including overallError, so views from an earlier configuration don't
     * stay visible once a new layout is applied.
     */
    private fun hideAllViews() {
        binding.leftButtonError.visibility = View.GONE
        binding.leftButtonNormal.visibility = View.GONE
        binding.leftButtonSingle.visibility = View.GONE
        binding.rightButtonError.visibility = View.GONE
        binding.rightButtonNormal.visibility = View.GONE
        binding.rightButtonSingle.visibility = View.GONE
        binding.overallError.visibility = View.GONE
    }

    private fun showText(view: android.widget.TextView, text: String) {
        view.visibility = View.VISIBLE
        view.text = text
    }

    /**
     * Backing storage for selectionListener, which only reads and writes it.
     */
    private var selectionCallback: ((TabButton.Selection) -> Unit)? = null

    /**
     * Runs on every assignment, even of the current value, and updates enabled state before the
     * callback, so a listener already sees the disabled buttons.
     */
    var selection: Selection = Selection.NEITHER
        set(value) {
            field = value
            updateEnabled(value)
            selectionCallback?.invoke(value)
        }

    var selectionListener: ((Selection) -> Unit)?
        get() = selectionCallback
        set(value) {
            selectionCallback = value
        }

    /**
     * Both variants of the selected side are disabled, so clicking it again does nothing. For
     * example, RIGHT leaves the left buttons enabled and the right ones disabled, and NEITHER
     * enables all four.
     */
    private fun updateEnabled(value: Selection) {
        binding.leftButtonSingle.isEnabled = value != Selection.LEFT
        binding.leftButtonNormal.isEnabled = value != Selection.LEFT
        binding.rightButtonSingle.isEnabled = value != Selection.RIGHT
        binding.rightButtonNormal.isEnabled = value != Selection.RIGHT
    }

    /**
     * Both variants of a side set the same selection, so it doesn't matter which one
     * setButtonConfigs shows. The error labels get no listener here.
     */
    init {
        binding.leftButtonSingle.setOnClickListener { selection = Selection.LEFT }
        binding.leftButtonNormal.setOnClickListener { selection = Selection.LEFT }
        binding.rightButtonSingle.setOnClickListener { selection = Selection.RIGHT }
        binding.rightButtonNormal.setOnClickListener { selection = Selection.RIGHT }
    }

    /**
     * error chooses the label variant over a button for that side, and text goes to whichever view
     * is shown.
     */
    data class ButtonConfig(val error: Boolean, val text: String)

    /**
     * Selection is not touched, so a side that was already selected keeps its buttons disabled
     * after reconfiguration.
     */
    fun setButtonConfigs(left: ButtonConfig, right: ButtonConfig) {
        hideAllViews()
        when (ButtonLayout.resolve(left, right)) {
            ButtonLayout.BOTH -> {
                showText(binding.leftButtonNormal, left.text)
                showText(binding.rightButtonNormal, right.text)
            }
            // The Single button variant is used when only one side is a button, and the other side
            // shows its error label.
            ButtonLayout.LEFT_ONLY -> {
                showText(binding.leftButtonSingle, left.text)
                showText(binding.rightButtonError, right.text)
            }
            ButtonLayout.RIGHT_ONLY -> {
                showText(binding.leftButtonError, left.text)
                showText(binding.rightButtonSingle, right.text)
            }
            ButtonLayout.NEITHER -> {
                showText(binding.leftButtonError, left.text)
                showText(binding.rightButtonError, right.text)
            }
        }
    }
}
