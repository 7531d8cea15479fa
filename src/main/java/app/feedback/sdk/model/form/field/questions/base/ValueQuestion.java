package app.feedback.sdk.model.form.field.questions.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.sdk.model.form.field.ui.type.FieldType;
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel;

/**
 * A field of a feedback form: id and title from the form's JSON, a value of type T and whether the user
 * has answered it. The form model it belongs to is set by the model and is not parcelled.
 */
public abstract class ValueQuestion<T> implements Parcelable {

    private final String id;

    private final String title;

    private FieldType fieldType;

    private FormModel model;

    protected T value;

    protected boolean answered;

    protected ValueQuestion(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.title = jsonObject.optString("title", null);
    }

    protected ValueQuestion(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        String type = in.readString();
        this.fieldType = type == null ? null : FieldType.valueOf(type);
        this.answered = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.fieldType == null ? null : this.fieldType.name());
        dest.writeByte(this.answered ? (byte) 1 : 0);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public FormModel getModel() {
        return model;
    }

    public void setModel(FormModel model) {
        this.model = model;
    }

    public T getFieldValue() {
        return value;
    }

    /**
     * A value set here counts as the user's answer.
     */
    public void setFieldValue(T value) {
        this.value = value;
        this.answered = true;
    }

    public boolean getHasValue() {
        return answered;
    }

    /**
     * What is sent for this field; null sends nothing.
     */
    public Object getAnswer() {
        return value;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    public void reset() {
        this.value = null;
        this.answered = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
