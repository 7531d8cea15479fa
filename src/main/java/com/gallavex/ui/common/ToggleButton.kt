/*
 * An add/remove toggle that implements Checkable: REMOVE means checked and shows the remove
 * button, while ADD means unchecked and shows the add button. Clicking the visible button flips
 * the state through the selection setter. The setter updates visibility and then notifies
 * selectionListener and any OnCheckedChangeListener. Button labels come from the addText and
 * removeText attributes, translated through TranslationResolver, and an empty translation keeps
 * the layout's label.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.ui.common.binding.ToggleButtonBinding

class ToggleButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Checkable {

    enum class ToggleState { REMOVE, ADD }

    private val binding = ToggleButtonBinding.bind(
        LayoutInflater.from(getContext()).inflate(CommonLayouts.toggle_button, this, true)
    )

    private var attributes: AttributeSet? = null
    private var addText: String? = null
    private var removeText: String? = null
    private val translator: KeyValueStore = SharedPreferencesStore(getContext())
    /**
     * Takes the place of a CompoundButton listener; the selection setter calls it with a null
     * button.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    private fun updateButtons(state: ToggleState) {
        if (state == ToggleState.ADD) {
            binding.addButton.visibility = View.VISIBLE
            binding.removeButton.visibility = View.GONE
        } else {
            binding.addButton.visibility = View.GONE
            binding.removeButton.visibility = View.VISIBLE
        }
    }

    private var selectionCallback: ((ToggleButton.ToggleState) -> Unit)? = null

    /**
     * The initial ADD bypasses the setter, so until the first assignment the two buttons keep the
     * visibility the layout gives them.
     */
    var selection: ToggleState = ToggleState.ADD
        set(value) {
            // Runs on every assignment, even of the current value, so setChecked(isChecked) still
            // notifies both listeners.
            field = value
            updateButtons(value)
            selectionCallback?.invoke(value)
            // Passes null as the button, so a listener must not rely on that argument; the flag is
            // true only for REMOVE.
            checkedChangeListener?.onCheckedChanged(null, value == ToggleState.REMOVE)
        }

    var selectionListener: ((ToggleState) -> Unit)?
        get() = selectionCallback
        set(value) {
            selectionCallback = value
        }

    init {
        if (this.attributes != null) {
            setupTranslations(attributes)
        }
        // Pressing add moves to REMOVE and pressing remove moves to ADD, so after any assignment
        // exactly one button is visible.
        binding.addButton.setOnClickListener { selection = ToggleState.REMOVE }
        binding.removeButton.setOnClickListener { selection = ToggleState.ADD }
        // Stores attrs and applies the translated labels during construction.
        setAttrs(attrs)
    }

    private fun setAttrs(attrs: AttributeSet?) {
        this.attributes = attrs
        this.setupTranslations(attrs)
    }

    private fun setupTranslations(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, InputFieldStyleable.ToggleButton).let {
            // Each value is read only when hasValue is true, so the 0 default is never turned into
            // a string.
            if (it.hasValue(InputFieldStyleable.ToggleButton_addText)) it.getResourceId(InputFieldStyleable.ToggleButton_addText, 0).let {
                addText = resources.getString(it)
            }
            if (it.hasValue(InputFieldStyleable.ToggleButton_removeText)) it.getResourceId(InputFieldStyleable.ToggleButton_removeText, 0).let {
                removeText = resources.getString(it)
            }
            it.recycle()
        }
        // A key whose translation is empty leaves the button's existing label in place.
        addText?.let {
            TranslationResolver.translate(translator, it).let {
                if (it.isNotEmpty()) {
                    (findViewById<AppCompatButton>(CommonViewIds.addButton)).text = it
                }
            }
        }
        removeText?.let {
            TranslationResolver.translate(translator, it).let {
                if (it.isNotEmpty()) {
                    (findViewById<AppCompatButton>(CommonViewIds.removeButton)).text = it
                }
            }
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    /**
     * Checked state is derived from selection and not stored separately.
     */
    override fun isChecked() = selection == ToggleState.REMOVE

    override fun setChecked(checked: Boolean) {
        selection = if (checked) ToggleState.REMOVE else ToggleState.ADD
    }

    /**
     * Goes through the selection setter, so toggling notifies listeners the same way a click does.
     */
    override fun toggle() {
        selection = if (isChecked) ToggleState.ADD else ToggleState.REMOVE
    }
}
