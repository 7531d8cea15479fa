/*
 * Binds a send-to-email form, made of a loading bar, two text views, an email field with its error
 * text and an action button, to a SendToEmailViewModel. The email, its error and the send status
 * are LiveData watched as local fields 0 to 2; each change sets one bit in mDirtyFlags, and
 * setModel and invalidateAll set two more. executeBindings takes and clears those bits under the
 * object lock, rereads only the values whose bits are set and pushes them into the views. Typed
 * text flows back through emailInverseListener into the email LiveData, and a button click calls
 * the model's onSubmit.
 */
package com.gallavex.profile_preferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.payment.resource.Resource;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.com.subway.common.base.InputFieldStyler;
import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.bindings.ProfileBindingAdapters;
import com.gallavex.profile_preferences.forgot_password.SendToEmailViewModel;
import com.gallavex.profile_preferences.click.IndexedClickListener;

import java.util.Map;

public class SendToEmailBinding extends FragmentSendToEmailBinding implements IndexedClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Two-way path for the email field: each text change copies the field's current text into the
     * model's email LiveData, and does nothing when the model or that LiveData is null. setValue
     * then notifies the observer registered under local field 0, so the value returns through
     * executeBindings.
     */
    private InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailStr = TextViewBindingAdapter.getTextString(emailEdit);
            SendToEmailViewModel viewModel = model;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail()
            MutableLiveData<String> viewModelEmail = null;
            // viewModel.getEmail() != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(emailStr);
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 email, 0x2 email error, 0x4 send status, 0x8 new model, 0x10 full
     * rebind. Starting at -1 marks everything dirty until the constructor's invalidateAll replaces
     * it with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final ProgressBar mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextInputLayout emailLayout;
    private final TextInputEditText emailEdit;
    private final TextView mboundView6;
    private final View.OnClickListener actionClickListener;

    public SendToEmailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 8 views into an array indexed 0 to 7, with no included
        // layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SendToEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local ids 0 to 2 used in
        // onFieldChange and updateLiveDataRegistration; the button at index 7 goes to the
        // superclass as actionButton.
        super(bindingComponent, root, 3
                , (Button) bindings[7]
        );
        // Each view's tag is cleared once it has been mapped, and setRootTag then tags the root
        // with this binding.
        this.actionButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[4];
        this.emailLayout.setTag(null);
        this.emailEdit = (TextInputEditText) bindings[5];
        this.emailEdit.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new IndexedClickListener(this, 1);
        // Schedules the first full pass, which is also what installs the click listener and the
        // text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including 0x10 after invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough, because every section of
            // executeBindings tests a mask that contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; an unknown id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeEmailError((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeStatus((LiveData<Resource.Status>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmail(MutableLiveData<String> ModelEmail, int fieldId) {
        // Only the catch-all field id marks the email dirty; any other field id is ignored and
        // returns false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailError(MutableLiveData<String> ModelEmailError, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(LiveData<Resource.Status> ModelStatus, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; any other variable id returns false.
        if (BindingIds.viewModel == variableId) {
            setModel((SendToEmailViewModel) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {

        // sourceId is not checked because the action button's listener, created with id 1, is the
        // only one; with no model the click does nothing.
        SendToEmailViewModel viewModel = model;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSubmit();
        }
    }

    @Override
    public void setModel(@Nullable SendToEmailViewModel ViewModel) {
        this.model = ViewModel;
        // Bit 0x8 makes every value-reading section rerun on the next pass but not the 0x10
        // section, so the listeners are not attached again.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> modelEmail = null;
        String modelEmailGetValue = null;
        String modelEmailError = null;
        LiveData<Resource.Status> modelStatus = null;
        Resource.Status modelStatusGetValue = null;
        SendToEmailViewModel viewModel = model;
        MutableLiveData<String> modelEmailError1 = null;
        int emailErrorVisibility = 0;
        boolean hasEmailError = false;
        Map<String, String> modelParams = null;
        String resetButtonText = null;
        String resetPasswordText = null;
        String resetEmailHint = null;
        String resetEmailText = null;

        // 0x1f covers all five bits; each inner mask is one data bit plus 0x8 and 0x10, e.g. 0x19
        // = email | new model | full rebind, so a new model rereads every value.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEmail()
                    modelEmail = viewModel.getEmail();
                }
                // Called even with null, so switching models drops the observer on the old model's
                // email LiveData.
                updateLiveDataRegistration(0, modelEmail);

                if (modelEmail != null) {
                    // read viewModel.getEmail().getValue()
                    modelEmailGetValue = modelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEmailError()
                    modelEmailError1 = viewModel.getEmailError();
                }
                updateLiveDataRegistration(1, modelEmailError1);

                if (modelEmailError1 != null) {
                    // read viewModel.getEmailError().getValue()
                    modelEmailError = modelEmailError1.getValue();
                }

                hasEmailError = (modelEmailError) != (null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (modelEmailError == null) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // the error text is hidden while there is no error
                emailErrorVisibility = ((modelEmailError) == (null)) ? (8) : (0);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSendStatus()
                    modelStatus = viewModel.getSendStatus();
                }
                updateLiveDataRegistration(2, modelStatus);

                if (modelStatus != null) {
                    // read viewModel.getSendStatus().getValue()
                    modelStatusGetValue = modelStatus.getValue();
                }
            }
            // The four texts come from the model's params map and depend only on the model, so
            // they change only with a new model or a full rebind; a null model or map leaves all
            // four null.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getParams()
                    modelParams = viewModel.getParams();
                }

                if (modelParams != null) {
                    resetButtonText = modelParams.get("page_reset_reset");
                    resetPasswordText = modelParams.get("page_reset_password");
                    resetEmailHint = modelParams.get("page_reset_email_1");
                    resetEmailText = modelParams.get("page_reset_email");
                }
            }
        }

        // Runs only after invalidateAll, so the click listener and the watcher feeding
        // emailInverseListener are attached once per full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(actionClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInverseListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, resetButtonText);
            TextViewBindingAdapter.setText(this.mboundView2, resetPasswordText);
            TextViewBindingAdapter.setText(this.mboundView3, resetEmailText);
            // Receives the view model itself, so it reruns whenever the model changes.
            InputFieldStyler.attachFocusStyle(this.emailLayout, viewModel);
            this.emailLayout.setHint(resetEmailHint);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null model or a null status LiveData passes a null status to the adapter.
            ProfileBindingAdapters.setLoadingVisibility(this.mboundView1, modelStatusGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Error state, background and error text all follow the same value, e.g. a non-null
            // error string enables the error and shows the text, while null disables and hides it.
            this.emailLayout.setErrorEnabled(hasEmailError);
            InputFieldStyler.updateBackground(this.emailLayout, modelEmailError);
            TextViewBindingAdapter.setText(this.mboundView6, modelEmailError);
            this.mboundView6.setVisibility(emailErrorVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Written last; after typing, the value arriving here is the text that
            // emailInverseListener just copied from this same field.
            TextViewBindingAdapter.setText(this.emailEdit, modelEmailGetValue);
        }
    }
}
