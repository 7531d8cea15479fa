/*
 * Shows a single-line text input whose hint and text come from a CheckboxFieldPresenter; it
 * differs from the multi-line view only in isSingleLine.
 */
package app.form.field.view

import android.content.Context
import android.widget.EditText
import app.form.field.CheckboxFieldPresenter
import app.form.field.contract.FieldViewContract
import app.form.field.view.base.TextFieldView

internal class SingleLineTextFieldView(context: Context, presenter: CheckboxFieldPresenter) : TextFieldView<CheckboxFieldPresenter>(context, presenter), FieldViewContract {

    override fun configureInput(textInput: EditText) {
        textInput.hint = fieldPresenter.hint
        textInput.isSingleLine = true
    }

    override fun fillInput(textInput: EditText) {
        // An unchecked presenter leaves the input's existing text as is.
        if (fieldPresenter.isChecked) {
            textInput.setText(fieldPresenter.value)
        }
    }
}
