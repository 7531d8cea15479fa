package app.form.field.contract

/**
 * A form field's view: [show] builds its input, [refreshView] shows the field's value again.
 */
interface FieldViewContract {
    fun show()
    fun refreshView()
}
