/*
 * Models a star rating typed as STAR, where value -1 means unanswered and any value of 0 or more
 * is valid. It writes value to a Parcel right after the parent's data, and the Parcel constructor
 * reads it back in that same position.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.RatingQuestion;
import app.feedback.sdk.model.form.field.ui.type.FieldType;

public class StarQuestion extends RatingQuestion {

    public static final Parcelable.Creator<StarQuestion> CREATOR = new Parcelable.Creator<StarQuestion>() {
        @Override
        public StarQuestion createFromParcel(Parcel source) {
            return new StarQuestion(source);
        }

        @Override
        public StarQuestion[] newArray(int size) {
            return new StarQuestion[size];
        }
    };

    @Override
    public boolean isValid() {
        return value > -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }

    public StarQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        this.setFieldType(FieldType.STAR);
        // Set after the parent constructor, so a new question starts unanswered and isValid
        // returns false.
        this.value = -1;
    }

    private StarQuestion(Parcel in) {
        super(in);
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
