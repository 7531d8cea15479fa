/*
 * Models a read-only block of text, optionally HTML, that is shown in a form rather than answered.
 * Its value comes from the JSON text key, it always counts as valid and it gives no answer. The
 * html flag follows the parent's data in a Parcel.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.StringQuestion;

public class RichTextQuestion extends StringQuestion {

    public static final Parcelable.Creator<RichTextQuestion> CREATOR = new Parcelable.Creator<RichTextQuestion>() {
        @Override
        public RichTextQuestion createFromParcel(Parcel source) {
            return new RichTextQuestion(source);
        }

        @Override
        public RichTextQuestion[] newArray(int size) {
            return new RichTextQuestion[size];
        }
    };
    private boolean html;

    @Override
    public void reset() {
        // Only the answered flag is cleared, so the display text held in value survives a reset.
        this.answered = false;
    }

    public boolean getHtml() {
        return html;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.html ? (byte) 1 : 0);
    }

    public RichTextQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("html")) {
            this.html = jsonObject.getBoolean("html");
        }
        // optString does not throw when text is absent, unlike the getString calls used elsewhere.
        this.value = jsonObject.optString("text");
    }

    private RichTextQuestion(Parcel in) {
        super(in);
        // Reads the single byte written by writeToParcel; any non-zero value means true.
        this.html = in.readByte() != 0;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getAnswer() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
