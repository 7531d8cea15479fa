/*
 * Connects a star question to its view. Reading rating gives the field's value; setting it stores
 * the value, marks the field answered and has the page recheck validity.
 */
package app.form.field

import app.feedback.model.form.presentation.page.PagePresenter
import app.form.field.base.FieldPresenter
import app.survey.questions.StarQuestion

/**
 *
 * Presenter for [StarQuestion] objects to update view.
 *
 */
class StarRatingPresenter(
    fieldModel: StarQuestion,
    pagePresenter: PagePresenter
) : FieldPresenter<StarQuestion, Int>(fieldModel, pagePresenter) {

    var rating: Int
        get() = fieldModel.fieldValue
        set(value) = setValue(value)

    override fun setValue(value: Int) {
        fieldModel.fieldValue = value
        pagePresenter.updateField(fieldModel.id, listOf(value.toString()))
    }
}
