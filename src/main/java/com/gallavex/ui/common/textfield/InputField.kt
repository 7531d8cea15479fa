/*
 * Compound text field. It reads the label, error message, input type, max length, enabled flag and
 * all-caps flag from XML attributes, resolving the label and error text through
 * TranslationResolver, then adds one configured InputFieldEditText to the inflated layout. Each
 * text change and each gain of focus runs the optional validator through showErrorIfInvalid. That
 * method shows or hides the error text and has TextInputLayout swap its background. The binding is
 * first touched during init, so the layout is inflated while the object is constructed and
 * subclasses can use binding in their own init blocks.
 */
package com.gallavex.ui.common.textfield

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.ui.common.R
import com.gallavex.ui.common.TranslationResolver
import com.gallavex.ui.common.binding.TextFieldBinding

open class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * validate returns true when the text is acceptable.
     */
    fun interface InputValidator {
        fun validate(text: String): Boolean
    }

    /**
     * Adapts the setOnError lambda; whatever the name suggests, a true result means valid, because
     * showErrorIfInvalid negates it.
     */
    private class ErrorCallbackValidator(private val onError: (String) -> Boolean) : InputValidator {
        override fun validate(text: String) = onError(text)
    }

    private var validator: InputValidator? = null
    private var labelText: String = ""
    private var errorMessage: String = ""
    /**
     * Has no initializer; init assigns it before setupInputField reads it.
     */
    private var inputType: Int
    private var maxLength: Int? = null
    private var enabled: Boolean = true
    private var allCaps = false
    private val translator: KeyValueStore = SharedPreferencesStore(context)

    val binding by lazy {
        TextFieldBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        // Reads attributes from the InputField styleable; the array is recycled once every value
        // has been copied into fields.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputField)
        val resources = context.resources
        if (typedArray.hasValue(R.styleable.InputField_labelTranslation)) {
            val resId = typedArray.getResourceId(R.styleable.InputField_labelTranslation, 0)
            val translationKey = resources.getString(resId)
            // The resource string is a lookup key; the field keeps the translated result, not the
            // key.
            labelText = TranslationResolver.translate(translator, translationKey)
        }
        if (typedArray.hasValue(R.styleable.InputField_errorMessageTranslation)) {
            val resId = typedArray.getResourceId(R.styleable.InputField_errorMessageTranslation, 0)
            val translationKey = resources.getString(resId)
            errorMessage = TranslationResolver.translate(translator, translationKey)
        }
        // Defaults to 1 when the attribute is absent.
        inputType = if (typedArray.hasValue(R.styleable.InputField_inputType)) typedArray.getInt(R.styleable.InputField_inputType, 0) else 1

        if (typedArray.hasValue(R.styleable.InputField_maxLength))
            // An attribute value of 0 becomes LengthFilter(0) later, which accepts no characters.
            maxLength = typedArray.getInt(R.styleable.InputField_maxLength, 0)

        if (typedArray.hasValue(R.styleable.InputField_enabled)) {
            enabled = typedArray.getBoolean(R.styleable.InputField_enabled, true)
        }
        if (typedArray.hasValue(R.styleable.InputField_allCaps)) {
            allCaps = typedArray.getBoolean(R.styleable.InputField_allCaps, false)
        }

        typedArray.recycle()

        // Must run after every attribute is read, because createEditText uses those fields.
        setupInputField()
    }

    private fun setupInputField() {
        val inputLayout = binding.inputLayout
        inputLayout.isEnabled = enabled
        inputLayout.setHintTextAppearance(R.style.HintTextAppearance)
        inputLayout.addView(createEditText(labelText, inputType, maxLength))
    }

    private fun createEditText(label: String, inputType: Int, maxLength: Int?): InputFieldEditText {
        val editText = InputFieldEditText(context)
        if (allCaps) {
            // filters is an array, so += builds a new array with AllCaps appended after any
            // existing filters.
            editText.filters += InputFilter.AllCaps()
        }
        // Both listeners call back into this InputField to validate the current text.
        editText.addTextChangedListener(TextChangeWatcher(editText, this, label, inputType, maxLength))
        editText.onFocusChangeListener = FocusChangeListener(editText, this, label, inputType, maxLength)
        maxLength?.let { editText.filters += InputFilter.LengthFilter(it) }
        editText.configure(label, inputType, null, enabled)
        return editText
    }

    /**
     * Returns true when the text fails validation, and false when it passes or no validator is
     * set. For example, a validator that rejects "" makes an empty field return true and show
     * errorMessage.
     */
    fun showErrorIfInvalid(text: String): Boolean {
        validator?.let { validator ->
            val inError = !validator.validate(text)
            // Passing null makes updateErrorState fall back to errorMessage, so the error view
            // holds that text either way; only its visibility differs.
            val errorMessage = if (inError) errorMessage else null
            updateErrorState(errorMessage, inError)
            return inError
        } ?: return false
    }

    fun showError(errorText: String?) {
        // A null errorText becomes "", so an empty error is shown instead of the default message.
        // The requestFocus call goes through the override below and moves focus to the inner
        // layout.
        updateErrorState(errorText ?: "", true)
        requestFocus(FOCUS_UP)
    }

    fun updateErrorState(errorText: String? = null, inError: Boolean) {
        val errorView = binding.titleView

        // The text is parsed as HTML, so error messages may contain markup.
        errorView.text = HtmlCompat.fromHtml(errorText ?: errorMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
        if (inError) {
            errorView.setVisibility(VISIBLE)
        } else {
            errorView.setVisibility(GONE)
        }

        // Has TextInputLayout swap between its error and default backgrounds.
        binding.inputLayout.setInErrorState(inError)
    }

    private class TextChangeWatcher(val editText: InputFieldEditText, val inputField: InputField, val label: CharSequence, val inputType: Int, val maxLength: Int?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Validates the whole current text of the edit text, not just the changed range
            // reported in s.
            inputField.showErrorIfInvalid(editText.text.toString())
        }
    }

    private class FocusChangeListener(val editText: InputFieldEditText,val inputField: InputField, val label: CharSequence, inputType: Int, maxLength: Int?) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Gaining focus re-validates. Losing focus turns off touch-mode focusability, which
            // the requestFocus override had switched on.
            if (hasFocus) {
                inputField.showErrorIfInvalid(editText.text.toString())
            } else {
                val inputLayout = inputField.binding.inputLayout
                inputLayout.isFocusableInTouchMode = false
            }
        }
    }

    fun getText(): String {
        return binding.inputLayout.editText?.text.toString()
    }

    fun getTextOrNull(): String? {
        // Whitespace-only text also returns null, for example "  ".
        return binding.inputLayout.editText?.text.toString().ifBlank { null }
    }

    /**
     * Moves focus to the inner layout. It is made focusable in touch mode first so the request can
     * succeed, and FocusChangeListener turns that back off when focus is lost.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        binding.inputLayout.isFocusableInTouchMode = true
        return binding.inputLayout.requestFocus(direction)
    }

    /**
     * The visible error text is not refreshed here; the new message appears on the next
     * updateErrorState call that falls back to it.
     */
    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    /**
     * Only the layout hint changes immediately; the existing edit text is not reconfigured with
     * the new label.
     */
    fun setLabelRes(stringRes: Int) {
        val translationKey = resources.getString(stringRes)
        val translation = TranslationResolver.translate(translator, translationKey)
        labelText = translation
        binding.inputLayout.hint = translation
    }

    /**
     * Replaces any previous validator. The callback must return true for valid text.
     */
    fun setOnError(onError: (text: String) -> Boolean) {
        validator = ErrorCallbackValidator(onError)
    }

    fun setPrefilledText(text: String) {
        // setText notifies registered TextWatchers, so prefilled text is validated like typed
        // text.
        binding.inputLayout.editText?.setText(text)
    }
}
