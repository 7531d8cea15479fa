package app.feedback.sdk.model.form.field.questions.base;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free-text field with a placeholder shown while it is empty ("" when the JSON has none).
 */
public abstract class SimpleQuestionBase extends StringQuestion {

    private final String placeholder;

    protected SimpleQuestionBase(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        this.placeholder = jsonObject.optString("placeholder");
    }

    protected SimpleQuestionBase(Parcel in) {
        super(in);
        this.placeholder = in.readString();
    }

    public String getPlaceholder() {
        return placeholder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.placeholder);
    }
}
