/*
 * Models a rating on a numeric scale with optional low and high labels; value holds the chosen
 * position and -1 means unanswered. getAnswer shifts the stored position by one unless the
 * question is inverted. The extra fields are written to a Parcel after the parent's data, in the
 * order the Parcel constructor reads them.
 */
package app.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.questions.base.RatingQuestion;

public class RangeQuestion extends RatingQuestion {

    public static final Parcelable.Creator<RangeQuestion> CREATOR = new Parcelable.Creator<RangeQuestion>() {
        @Override
        public RangeQuestion createFromParcel(Parcel source) {
            return new RangeQuestion(source);
        }

        @Override
        public RangeQuestion[] newArray(int size) {
            return new RangeQuestion[size];
        }
    };
    private String lowValue;

    private String highValue;

    private int scale;

    private boolean inverted;

    @Override
    public Object getAnswer() {
        // Example: a stored value of 0 is reported as 1 normally, and as 0 when inverted.
        if (!isInverted()) {
            return value + 1;
        } else {
            return value;
        }
    }

    @Override
    public boolean isValid() {
        // The JSON constructor starts value at -1, so the question only becomes valid once a
        // position of 0 or more is stored.
        return value > -1;
    }

    public String getHighValue() {
        return highValue;
    }

    public String getLowValue() {
        return lowValue;
    }

    public int getScale() {
        return scale;
    }

    public boolean isInverted() {
        return inverted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lowValue);
        dest.writeString(this.highValue);
        dest.writeInt(this.scale);
        // The boolean goes out as one byte, 1 or 0; the Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.inverted ? (byte) 1 : 0);
    }

    public RangeQuestion(JSONObject jsonObject, boolean inverted) throws JSONException {
        super(jsonObject);
        if (jsonObject.has("scale")) {
            this.scale = jsonObject.getInt("scale");
        }

        if (jsonObject.has("low")) {
            this.lowValue = jsonObject.getString("low");
        }
        if (jsonObject.has("high")) {
            this.highValue = jsonObject.getString("high");
        }
        this.inverted = inverted;
        // Set after the parent constructor, so every question built from JSON starts unanswered.
        this.value = -1;
    }

    private RangeQuestion(Parcel in) {
        super(in);
        this.lowValue = in.readString();
        this.highValue = in.readString();
        this.scale = in.readInt();
        this.inverted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
