/*
 * Shows a wrapping multi-line text input whose hint and text come from a CheckboxFieldPresenter.
 */
package app.form.field.view

import android.content.Context
import android.widget.EditText
import app.form.field.CheckboxFieldPresenter
import app.form.field.contract.FieldViewContract
import app.form.field.view.base.TextFieldView

internal class MultiLineTextFieldView(context: Context, presenter: CheckboxFieldPresenter) : TextFieldView<CheckboxFieldPresenter>(context, presenter), FieldViewContract {

    override fun configureInput(textInput: EditText) {
        textInput.hint = fieldPresenter.hint
        textInput.isSingleLine = false
    }

    override fun fillInput(textInput: EditText) {
        // Text is copied in only when the presenter is checked; otherwise the input's current text
        // is left untouched.
        if (fieldPresenter.isChecked) {
            textInput.setText(fieldPresenter.value)
        }
    }
}
