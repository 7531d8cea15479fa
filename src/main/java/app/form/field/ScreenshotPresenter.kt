package app.form.field

import app.feedback.model.form.presentation.page.PagePresenter
import app.feedback.sdk.model.form.Screenshot
import app.form.field.base.FieldPresenter
import app.survey.questions.ScreenshotQuestion

/**
 * Presenter of a [ScreenshotQuestion]: holds the screenshot as the user left it in the editor.
 */
class ScreenshotPresenter(
    fieldModel: ScreenshotQuestion,
    pagePresenter: PagePresenter
) : FieldPresenter<ScreenshotQuestion, Screenshot>(fieldModel, pagePresenter) {

    val screenshot: Screenshot? get() = fieldModel.fieldValue

    val title: String? get() = fieldModel.screenshotTitle

    override fun setValue(value: Screenshot) {
        fieldModel.fieldValue = value
        pagePresenter.updateField(fieldModel.id, listOf(value.toString()))
    }
}
