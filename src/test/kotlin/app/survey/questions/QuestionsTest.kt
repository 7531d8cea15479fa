/*
 * Checks the survey question models on their own. It covers star and range questions' validity and
 * answers, email checks and select defaults, and a FormModel surviving a Parcel round trip. Each
 * question is built from a small JSONObject; the parcel test gives every field a value before
 * writing and compares the submissions of the original and the copy.
 */
package app.survey.questions

import android.app.Application
import android.os.Parcel
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionsTest {

    @Test
    fun ratingsAreValidOnceRatedAndSentOnTheirScale() {
        // With no value a star question is invalid; any value, even 0, makes it valid.
        val star = StarQuestion(JSONObject("""{"id": "s"}"""))
        assertFalse(star.isValid)
        star.fieldValue = 0
        assertTrue(star.isValid)
        // With false and a scale of 5, the answer is the field value plus one (2 gives 3); with
        // true and no scale, the value passes through (7 gives 7).
        val scale = RangeQuestion(JSONObject("""{"id": "r", "scale": 5}"""), false)
        val nps = RangeQuestion(JSONObject("""{"id": "n"}"""), true)
        scale.fieldValue = 2
        nps.fieldValue = 7
        assertEquals(3, scale.answer)
        assertEquals(7, nps.answer)
    }

    @Test
    fun emailMustBeWellFormed() {
        // A missing value, an empty string and an address with no domain are all rejected; only
        // the full address passes.
        val email = EmailQuestion(JSONObject("""{"id": "e"}"""))
        assertFalse(email.isValid)
        email.fieldValue = ""
        assertFalse(email.isValid)
        email.fieldValue = "ana@"
        assertFalse(email.isValid)
        email.fieldValue = "ana@example.com"
        assertTrue(email.isValid)
    }

    @Test
    fun selectSendsTheDefaultOrTheChosenOption() {
        // Before any choice, the answer is a one-element array holding the default; fieldValue 2
        // picks "b", the second option, so options count from 1.
        val select = SelectQuestion(JSONObject("""{"id": "c", "default": "none", "options": [{"value": "a"}, {"value": "b"}]}"""))
        assertEquals("""["none"]""", select.answer.toString())
        select.fieldValue = 2
        assertEquals("""["b"]""", select.answer.toString())
    }

    @Test
    fun answersSurviveTheParcelOfTheForm() {
        val model = FormModel.fromJson("f", JSONObject("""{"colors": {"accent": "#112233"}, "fields": [
            {"type": "star", "id": "s"}, {"type": "nps", "id": "n", "low": "No", "high": "Yes"},
            {"type": "textArea", "id": "t", "placeholder": "Say"}, {"type": "select", "id": "c", "options": [{"value": "a"}]}]}"""))
        (model.fields[0] as StarQuestion).fieldValue = 4
        (model.fields[1] as RangeQuestion).fieldValue = 9
        (model.fields[2] as SimpleQuestion).fieldValue = "Good"
        (model.fields[3] as SelectQuestion).fieldValue = 1
        // Writes, rewinds to position 0 and reads back; without the rewind the read would start at
        // the end of the data.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(model, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<FormModel>(FormModel::class.java.classLoader)!!
        assertEquals(model.toSubmission().toString(), copy.toSubmission().toString())
        // The placeholder and the high label are checked apart from the submission text.
        assertEquals("Say", (copy.fields[2] as SimpleQuestion).placeholder)
        assertEquals("Yes", (copy.fields[1] as RangeQuestion).highValue)
        // Every copied field keeps its value and points back by identity to the copy, not to the
        // original model.
        assertTrue(copy.fields.all { it.hasValue && it.model === copy })
    }
}
