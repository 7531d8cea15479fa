package app.form.field.base

import app.feedback.model.form.presentation.page.PagePresenter
import app.feedback.sdk.model.form.field.questions.base.ValueQuestion

/**
 * Presenter of one form field: its view sets the value of type [V] through it, and it keeps the field
 * model [M] and tells the page.
 */
abstract class FieldPresenter<M : ValueQuestion<*>, V>(
    protected val fieldModel: M,
    protected val pagePresenter: PagePresenter
) {

    val question: ValueQuestion<*> get() = fieldModel

    abstract fun setValue(value: V)
}
