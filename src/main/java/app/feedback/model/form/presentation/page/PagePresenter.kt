package app.feedback.model.form.presentation.page

import app.feedback.sdk.model.form.field.questions.base.ValueQuestion
import feedback.util.Logger

/**
 * Presenter of a form page: told of each field's new value, it tells the page whether all of its fields
 * are now valid.
 */
class PagePresenter(
    private val fields: List<ValueQuestion<*>>,
    private val onValidityChanged: (Boolean) -> Unit
) {

    fun updateField(id: String, values: List<String>) {
        Logger.logDebug("Field $id: $values")
        onValidityChanged(fields.all { it.isValid })
    }
}
