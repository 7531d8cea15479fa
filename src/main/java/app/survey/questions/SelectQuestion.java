/*
 * Models a single-choice question over the parent's options, with an optional default and prompt
 * text. The stored value is a 1-based option index where 0 picks the default, and getAnswer wraps
 * the chosen string in a one-element JSONArray. Both extra strings are written after the parent's
 * Parcel data in the order they are read back.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.OptionsQuestion;

public class SelectQuestion extends OptionsQuestion {

    public static final Parcelable.Creator<SelectQuestion> CREATOR = new Parcelable.Creator<SelectQuestion>() {
        @Override
        public SelectQuestion createFromParcel(Parcel source) {
            return new SelectQuestion(source);
        }

        @Override
        public SelectQuestion[] newArray(int size) {
            return new SelectQuestion[size];
        }
    };
    /**
     * Stays null when the JSON has no default key.
     */
    private String defaultValue;

    private String emptyText;

    @Override
    public Object getAnswer() {
        final ArrayList<String> answer = new ArrayList<>();
        // Example: value 0 yields the default string; value 2 yields the value of
        // getOptions().get(1), because option indexes here start at 1.
        if (this.value == 0) {
            answer.add(defaultValue);
            return new JSONArray(answer);
        } else {
            answer.add(getOptions().get(this.value - 1).getValue());
        }
        return new JSONArray(answer);
    }

    public SelectQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("default")) {
            this.defaultValue = jsonObject.getString("default");
        }
        if (jsonObject.has("empty")) {
            this.emptyText = jsonObject.getString("empty");
        }
    }

    private SelectQuestion(Parcel in) {
        super(in);
        this.defaultValue = in.readString();
        this.emptyText = in.readString();
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getEmptyText() {
        // Falls back to the literal Select when the JSON had no empty key.
        return emptyText == null ? "Select" : emptyText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.defaultValue);
        dest.writeString(this.emptyText);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
