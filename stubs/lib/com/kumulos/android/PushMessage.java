// Stand-in for the Kumulos push SDK (not served): one push message, as a receiver gets it.
package com.kumulos.android;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessage implements Parcelable {

    /** The intent extra under which a PushMessage travels. */
    public static final String EXTRAS_KEY = "com.kumulos.push.message";

    private final long id;
    private final String title;
    private final String message;
    /** The data object as JSON text, so that the message also goes through Gson whole. */
    private final String data;
    private final long timeSent;

    public PushMessage(long id, String title, String message, JSONObject data, long timeSent) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.data = data == null ? null : data.toString();
        this.timeSent = timeSent;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /** Null when the message carries no data. */
    public JSONObject getData() {
        if (data == null) return null;
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    public long getTimeSent() {
        return timeSent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(title);
        out.writeString(message);
        out.writeString(data);
        out.writeLong(timeSent);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            long id = in.readLong();
            String title = in.readString();
            String message = in.readString();
            String data = in.readString();
            long timeSent = in.readLong();
            try {
                return new PushMessage(id, title, message, data == null ? null : new JSONObject(data), timeSent);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
