/*
 * Holds a parsed feedback form and turns its answers into JSON for sending. fromJson reads the
 * title, the accent colour and the fields array, mapping each field's type string to a question
 * class; the init block then links every field back to this model. toSubmission puts each field's
 * answer under its id and adds the first screenshot found, as Base64 PNG.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.Base64
import androidx.core.content.ContextCompat
import app.feedback.sdk.model.form.field.questions.base.ValueQuestion
import app.feedback.sdk.model.form.field.ui.type.FieldType
import app.survey.questions.BasicQuestion
import app.survey.questions.EmailQuestion
import app.survey.questions.RangeQuestion
import app.survey.questions.RichTextQuestion
import app.survey.questions.ScreenshotQuestion
import app.survey.questions.SelectQuestion
import app.survey.questions.SimpleQuestion
import app.survey.questions.StarQuestion
import app.survey.questions.TextQuestion
import app.survey.questions.TitleCancelQuestion
import com.lorrovia.sdk.ubform.R
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * A feedback form: its id, title, colours and fields, built from the form's JSON definition.
 */
@Parcelize
class FormModel(
    val formId: String,
    val title: String,
    val colors: FormColors,
    val fields: List<ValueQuestion<*>>
) : Parcelable {

    init {
        // Runs on every construction, so each question's model points to the form that holds it.
        fields.forEach { it.model = this }
    }

    fun starDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ub_star)

    /**
     * True for an empty field list; a single invalid field makes the whole form invalid.
     */
    fun isValid() = fields.all { it.isValid }

    /**
     * What is sent: the form id, by field id the answer of each field that has one, and the screenshot
     * (PNG, Base64) when the form holds one.
     */
    fun toSubmission(): JSONObject {
        val answers = JSONObject()
        // put with a null value removes the name, so a field with no answer leaves no key. Two
        // fields with the same id keep the later answer.
        fields.forEach { answers.put(it.id, it.answer) }
        val submission = JSONObject().put("formId", formId).put("fields", answers)
        // Only the first screenshot field that has a value is sent. For example, if the first of
        // two has none, the second one's bitmap is used.
        fields.filterIsInstance<ScreenshotQuestion>().firstNotNullOfOrNull { it.fieldValue }?.let { shot ->
            val png = ByteArrayOutputStream().also { shot.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // NO_WRAP keeps the Base64 text on one line with no newlines.
            submission.put("screenshot", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
        }
        return submission
    }

    companion object {

        @Throws(JSONException::class)
        fun fromJson(formId: String, json: JSONObject): FormModel {
            val fields = json.getJSONArray("fields")
            // A missing title does not throw, but a missing fields array, colours object or accent
            // ends in a JSONException. parseColor throws IllegalArgumentException for colour text
            // it cannot read.
            return FormModel(
                formId,
                json.optString("title"),
                FormColors(Color.parseColor(json.getJSONObject("colors").getString("accent"))),
                (0 until fields.length()).map { field(fields.getJSONObject(it)) }
            )
        }

        /**
         * text and textArea both build a SimpleQuestion and differ only in fieldType. number and
         * nps both build a RangeQuestion and differ only in the flag. An unknown type aborts the
         * whole parse.
         */
        private fun field(json: JSONObject): ValueQuestion<*> = when (val type = json.getString("type")) {
            "star" -> StarQuestion(json)
            "text" -> SimpleQuestion(json).apply { fieldType = FieldType.TEXT }
            "textArea" -> SimpleQuestion(json).apply { fieldType = FieldType.TEXT_AREA }
            "email" -> EmailQuestion(json)
            "number" -> RangeQuestion(json, false)
            "nps" -> RangeQuestion(json, true)
            "select" -> SelectQuestion(json)
            "choice" -> BasicQuestion(json)
            "paragraph" -> TextQuestion(json)
            "richText" -> RichTextQuestion(json)
            "continue" -> TitleCancelQuestion(json)
            "screenshot" -> ScreenshotQuestion(json)
            else -> throw JSONException("Unknown field type $type")
        }
    }
}
