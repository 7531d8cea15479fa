/*
 * Presents a RangeQuestion as a numeric scale: setValue and setNumber store the number in the
 * model and report it to the page presenter as a one-element string list, while number and
 * getDisplayText read it back. Inverted questions use a fixed 0 to 10 scale, and others use scale,
 * which falls back to 10 when it is not positive.
 */
package app.form.field

import app.feedback.model.form.presentation.page.PagePresenter
import app.form.field.base.FieldPresenter
import app.survey.questions.RangeQuestion

/**
 *
 * Presenter for [RangeQuestion] objects to update view.
 *
 */
class NumberFieldPresenter(
    fieldModel: RangeQuestion,
    pagePresenter: PagePresenter
) : FieldPresenter<RangeQuestion, Any>(fieldModel, pagePresenter) {

    private val maxValue: Int get() = if (fieldModel.scale > 0) fieldModel.scale else 10
    val lastIndex: Int get() = if (fieldModel.isInverted) 10 else maxValue - 1
    private val titleText = fieldModel.lowValue ?: ""
    private val hintText = fieldModel.highValue ?: ""
    val stepOffset: Int get() = if (fieldModel.isInverted) 0 else 1
    val number: Int get() = if (fieldModel.hasValue) (fieldModel.fieldValue as Number).toInt() else 0

    override fun setValue(value: Any) {
        setNumber((value as Number).toInt())
    }

    fun setNumber(number: Int) {
        fieldModel.fieldValue = number
        pagePresenter.updateField(fieldModel.id, listOf(number.toString()))
    }

    fun getDisplayText(): String {
        // Non-inverted values are stored zero-based and shown one higher: with scale 5, a stored 2
        // gives "3/5" and no value gives "1/5", while an inverted stored 7 gives "7/10".
        val total = if (fieldModel.isInverted) 10 else maxValue
        val value: Int
        if (fieldModel.hasValue) {
            val temp = (fieldModel.fieldValue as Number).toInt()
            value = if (fieldModel.isInverted) temp else temp + 1
        } else {
            value = if (fieldModel.isInverted) 0 else 1
        }
        return "$value/$total"
    }
    val title: String get() = titleText
    val hint: String get() = hintText
}
