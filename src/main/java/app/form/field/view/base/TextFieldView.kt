/*
 * Builds a text input for a string field and sends its whole text to the presenter after every
 * edit.
 */
package app.form.field.view.base

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.form.field.base.FieldPresenter

/**
 * A text field's view: an input set up and filled by the subclass, whose text goes to the presenter as it
 * changes.
 */
abstract class TextFieldView<P : FieldPresenter<*, String>>(context: Context, presenter: P) :
    FormFieldView<P>(context, presenter) {

    protected abstract fun configureInput(textInput: EditText)

    protected abstract fun fillInput(textInput: EditText)

    override fun show() {
        val textInput = EditText(context)
        // The input is configured before it is filled, and the watcher is added only after
        // filling, so the initial text is not sent back to the presenter as if the user had typed
        // it.
        configureInput(textInput)
        fillInput(textInput)
        textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                fieldPresenter.setValue(text.toString())
            }
        })
        // Spans the full width of the field, with a height that wraps the text.
        fieldRootView.addView(textInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
