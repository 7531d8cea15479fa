package app.form.field

import app.feedback.model.form.presentation.page.PagePresenter
import app.form.field.base.FieldPresenter
import app.survey.questions.SimpleQuestion

/**
 *
 * Presenter for [SimpleQuestion] objects to update the view.
 *
 */
class CheckboxFieldPresenter(
    fieldModel: SimpleQuestion,
    pagePresenter: PagePresenter
) : FieldPresenter<SimpleQuestion, String>(fieldModel, pagePresenter) {

    /**
     * Gets whether the field has a value.
     *
     * @return true if the field has a value, false otherwise.
     */
    val isChecked: Boolean get() = fieldModel.hasValue

    /**
     * Sets the value of the field and reports it to the page presenter.
     *
     * @param value The new value of the field.
     */
    override fun setValue(value: String) {
        // The model takes the string before the page presenter is told, and it is reported as a
        // one-item list.
        fieldModel.fieldValue = value
        pagePresenter.updateField(fieldModel.id, listOf(value))
    }

    /**
     * Both are read from the model on each access, so they reflect the latest setValue.
     */
    val value: String get() = fieldModel.fieldValue
    val hint: String get() = fieldModel.placeholder
}
