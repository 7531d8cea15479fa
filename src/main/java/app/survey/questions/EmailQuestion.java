/*
 * Models a free-text question whose answer must look like an email address, plus an optional
 * placeholder read from JSON. The placeholder travels through a Parcel after the parent's data, in
 * the same order the Parcel constructor reads it back.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.StringQuestion;

public class EmailQuestion extends StringQuestion {


    public static final Parcelable.Creator<EmailQuestion> CREATOR = new Parcelable.Creator<EmailQuestion>() {
        @Override
        public EmailQuestion createFromParcel(Parcel source) {
            return new EmailQuestion(source);
        }

        @Override
        public EmailQuestion[] newArray(int size) {
            return new EmailQuestion[size];
        }
    };
    /**
     * Stays null when the JSON has no placeholder key; writeString and readString carry null
     * through the Parcel as null.
     */
    private String placeholder;

    public EmailQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("placeholder")) {
            this.placeholder = jsonObject.getString("placeholder");
        }
    }

    private EmailQuestion(Parcel in) {
        super(in);
        this.placeholder = in.readString();
    }

    public String getPlaceholder() {
        return placeholder;
    }

    @Override
    public boolean isValid() {
        // A null or empty value is rejected first, so the cast and the pattern match only ever see
        // a non-empty string.
        return value != null && !((String) value).isEmpty() && Patterns.EMAIL_ADDRESS.matcher((String) value).matches();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.placeholder);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
