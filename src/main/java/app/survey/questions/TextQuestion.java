/*
 * Models a display-only text item whose value is the JSON text string. It always counts as valid,
 * gives no answer and adds no Parcel data beyond the parent's.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.StringQuestion;

public class TextQuestion extends StringQuestion {


    public static final Parcelable.Creator<TextQuestion> CREATOR = new Parcelable.Creator<TextQuestion>() {
        @Override
        public TextQuestion createFromParcel(Parcel source) {
            return new TextQuestion(source);
        }

        @Override
        public TextQuestion[] newArray(int size) {
            return new TextQuestion[size];
        }
    };

    public TextQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // When text is absent, value keeps whatever the parent constructor left in it.
        if (jsonObject.has("text")) {
            this.value = jsonObject.getString("text");
        }
    }

    private TextQuestion(Parcel in) {
        super(in);
    }

    @Override
    public Object getAnswer() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true whatever value holds, including null.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
