/*
 * Adds a text value to the base field and parcels it right after the base fields; the JSON
 * constructor leaves the value null.
 */
package app.feedback.sdk.model.form.field.questions.base;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field whose value is text.
 */
public abstract class StringQuestion extends ValueQuestion<String> {

    protected StringQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    protected StringQuestion(Parcel in) {
        super(in);
        // Subclasses that add fields, such as SimpleQuestionBase, read and write them after this
        // string.
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.value);
    }
}
