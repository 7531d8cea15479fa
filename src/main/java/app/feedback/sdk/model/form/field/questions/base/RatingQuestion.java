/*
 * A rating field whose Integer value uses -1 for no rating, both when built from JSON and after
 * reset.
 */
package app.feedback.sdk.model.form.field.questions.base;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field rated with a number; -1 means not rated.
 */
public abstract class RatingQuestion extends ValueQuestion<Integer> {

    protected RatingQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        // ValueQuestion's JSON constructor sets no value, so a rating built from JSON starts at
        // -1.
        if (this.value == null) {
            this.value = -1;
        }
    }

    protected RatingQuestion(Parcel in) {
        super(in);
        // Read after the base fields, matching the order writeToParcel writes.
        this.value = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }

    @Override
    public void reset() {
        this.value = -1;
        this.answered = false;
    }
}
