/*
 * Gives SimpleQuestionBase a concrete, parcelable type with no state of its own. Both constructors
 * defer to the parent, and CREATOR restores instances through the private Parcel constructor.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.SimpleQuestionBase;

public class SimpleQuestion extends SimpleQuestionBase {

    /**
     * Parcelable requires this public static field; newArray only allocates an empty array of the
     * given size.
     */
    public static final Parcelable.Creator<SimpleQuestion> CREATOR = new Parcelable.Creator<SimpleQuestion>() {
        @Override
        public SimpleQuestion createFromParcel(Parcel source) {
            return new SimpleQuestion(source);
        }

        @Override
        public SimpleQuestion[] newArray(int size) {
            return new SimpleQuestion[size];
        }
    };

    public SimpleQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    private SimpleQuestion(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
