/*
 * Models a form field that carries a Screenshot object plus an optional title, typed as SCREENSHOT
 * when built from JSON. It always counts as valid and gives no answer itself, and reset drops the
 * screenshot. In a Parcel the title and then the screenshot follow the parent's data, matching the
 * read order in the Parcel constructor.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.Screenshot;
import app.feedback.sdk.model.form.field.questions.base.ValueQuestion;
import app.feedback.sdk.model.form.field.ui.type.FieldType;

public class ScreenshotQuestion extends ValueQuestion<Screenshot> {

    public static final Parcelable.Creator<ScreenshotQuestion> CREATOR = new Parcelable.Creator<ScreenshotQuestion>() {
        @Override
        public ScreenshotQuestion createFromParcel(Parcel source) {
            return new ScreenshotQuestion(source);
        }

        @Override
        public ScreenshotQuestion[] newArray(int size) {
            return new ScreenshotQuestion[size];
        }
    };
    private String screenshotTitle;

    public ScreenshotQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("screenshotTitle")) {
            this.screenshotTitle = jsonObject.getString("screenshotTitle");
        }
        // Set after the parent constructor, so this type replaces any the parent assigned.
        this.setFieldType(FieldType.SCREENSHOT);
    }

    @Override
    public void reset() {
        this.value = null;
    }

    public String getScreenshotTitle() {
        return screenshotTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.screenshotTitle);
        dest.writeParcelable(this.value, flags);
    }

    protected ScreenshotQuestion(Parcel in) {
        super(in);
        this.screenshotTitle = in.readString();
        // Screenshot's class loader is passed so readParcelable can find its CREATOR; the
        // constructor is protected, so subclasses can restore through the same path.
        this.value = in.readParcelable(Screenshot.class.getClassLoader());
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
