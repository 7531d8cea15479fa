/*
 * Binds an EmailQuestion to a text field: value and hint read the model, and setValue stores the
 * text in the model before reporting it to the page presenter as a one-element list.
 */
package app.form.field

import app.feedback.model.form.presentation.page.PagePresenter
import app.form.field.base.FieldPresenter
import app.survey.questions.EmailQuestion

/**
 *
 * Presenter for [EmailQuestion] objects to update view.
 *
 */
class TextFieldPresenter(
    fieldModel: EmailQuestion,
    pagePresenter: PagePresenter
) : FieldPresenter<EmailQuestion, String>(fieldModel, pagePresenter) {

    val value: String get() = fieldModel.fieldValue
    val hint: String get() = fieldModel.placeholder
    override fun setValue(value: String) {
        fieldModel.fieldValue = value
        pagePresenter.updateField(fieldModel.id, listOf(value))
    }
}
