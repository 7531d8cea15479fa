/*
 * Extends StringQuestion with optional title and cancel strings read from JSON, and reports no
 * answer. Both strings follow the parent's data in a Parcel, title first, which is the order the
 * Parcel constructor reads them back.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.StringQuestion;

public class TitleCancelQuestion extends StringQuestion {

    public static final Parcelable.Creator<TitleCancelQuestion> CREATOR = new Parcelable.Creator<TitleCancelQuestion>() {
        @Override
        public TitleCancelQuestion createFromParcel(Parcel source) {
            return new TitleCancelQuestion(source);
        }

        @Override
        public TitleCancelQuestion[] newArray(int size) {
            return new TitleCancelQuestion[size];
        }
    };

    /**
     * Null when the JSON lacks a title key; getTitle returns it as stored.
     */
    private String title;

    private String cancel;

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Keep title before cancel: the Parcel constructor reads them back by position, not by
        // name.
        dest.writeString(this.title);
        dest.writeString(this.cancel);
    }

    public TitleCancelQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("title")) {
            this.title = jsonObject.getString("title");
        }
        if (jsonObject.has("cancel")) {
            this.cancel = jsonObject.getString("cancel");
        }
    }

    private TitleCancelQuestion(Parcel in) {
        super(in);
        this.title = in.readString();
        this.cancel = in.readString();
    }

    @Override
    public Object getAnswer() {
        // Returns null whatever the stored value is.
        return null;
    }
}
