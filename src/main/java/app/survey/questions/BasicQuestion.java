/*
 * Gives OptionsQuestion a concrete, parcelable type without adding state. The JSON and Parcel
 * constructors both hand everything to the parent, and CREATOR rebuilds instances through the
 * private Parcel constructor.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.OptionsQuestion;

public class BasicQuestion extends OptionsQuestion {


    /**
     * Android restores parcelled instances through this field, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<BasicQuestion> CREATOR = new Parcelable.Creator<BasicQuestion>() {
        @Override
        public BasicQuestion createFromParcel(Parcel source) {
            return new BasicQuestion(source);
        }

        @Override
        public BasicQuestion[] newArray(int size) {
            return new BasicQuestion[size];
        }
    };

    public BasicQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    private BasicQuestion(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
