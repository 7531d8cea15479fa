/*
 * Parses a choice field's options from its JSON and keeps them through parcelling. The chosen
 * position is an Integer value that starts at 0 and resets to 0.
 */
package app.feedback.sdk.model.form.field.questions.base;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field answered by choosing among the options of its JSON ("options": title and value each); the value
 * is the chosen position, 0 before a choice.
 */
public abstract class OptionsQuestion extends ValueQuestion<Integer> {

    private final List<Option> options = new ArrayList<>();

    protected OptionsQuestion(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        JSONArray items = jsonObject.optJSONArray("options");
        // A missing "options" array leaves the list empty. Each item must have a "value" or
        // getString throws JSONException, while a missing title becomes an empty string.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            options.add(new Option(item.optString("title"), item.getString("value")));
        }
        this.value = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the base fields, the option count, a title
     * and value per option, then the chosen position.
     */
    protected OptionsQuestion(Parcel in) {
        super(in);
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            options.add(new Option(in.readString(), in.readString()));
        }
        this.value = in.readInt();
    }

    public List<Option> getOptions() {
        return options;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(options.size());
        for (Option option : options) {
            dest.writeString(option.getTitle());
            dest.writeString(option.getValue());
        }
        dest.writeInt(this.value);
    }

    @Override
    public void reset() {
        // Back to position 0 rather than the null the base reset would leave, so the value stays a
        // number.
        this.value = 0;
        this.answered = false;
    }

    public static class Option {
        private final String title;
        private final String value;

        public Option(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
