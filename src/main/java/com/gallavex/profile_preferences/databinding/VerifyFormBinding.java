/*
 * Binds a VerifyAccountViewModel to a code-entry form with a title, hint, input field, error text,
 * submit and resend buttons and a loading overlay. Five LiveData values from the view model (code
 * error, verification flag, entered code, resend flag, loading state) are observed in local field
 * slots 0 to 4. Each change sets its own dirty bit, while a new view model sets 0x20 and
 * invalidateAll sets 0x40. executeBindings refreshes only the views whose mask overlaps the
 * snapshot of those bits, reads translated texts from the view model's map, and two-way binds the
 * code input back into the view model. Clicks on the two buttons reach onItemClick, which calls
 * submit or resendCode.
 */
package com.gallavex.profile_preferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.gallavex.profile_preferences.ColorIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.click.IndexedClickListener;
import com.gallavex.profile_preferences.bindings.ProfileBindingAdapters;
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountViewModel;

import java.util.Map;

public class VerifyFormBinding extends FragmentVerifyAccountBinding implements IndexedClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private final TextView titleView;
    private final TextView hintView;
    private final TextInputLayout inputLayout;
    private final TextView errorView;
    private final FrameLayout loadingView;
    private final InverseBindingListener codeInputAttrChanged;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener resendClickListener;
    /**
     * Bits 0x1 to 0x10 follow LiveData slots 0 to 4, 0x20 the view model and 0x40 a full refresh;
     * higher bits are working bits set within one executeBindings pass.
     */
    private long mDirtyFlags;

    /**
     * Each onChange method here handles one LiveData slot: only a change reported as
     * BindingIds._all sets its bit and returns true so a rebind follows; any other field id is
     * ignored.
     */
    private boolean onChangeViewModelCode(MutableLiveData<String> messageText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeError(MutableLiveData<String> hintText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(LiveData<Resource.Status> data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResendEnabled(MutableLiveData<Boolean> enabledFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsVerification(MutableLiveData<Boolean> loadingFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is in every mask of executeBindings, so the pass that follows refreshes
            // every view and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings, so each
        // LiveData change sets the bit of the views it feeds; an unknown slot returns false.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelCodeError((MutableLiveData<String>) object, fieldId);
        case 1:
            return onChangeViewModelIsVerification((MutableLiveData<Boolean>) object, fieldId);
        case 2:
            return onChangeViewModelCode((MutableLiveData<String>) object, fieldId);
        case 3:
            return onChangeViewModelResendEnabled((MutableLiveData<Boolean>) object, fieldId);
        case 4:
            return onChangeViewModelState((LiveData<Resource.Status>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((VerifyAccountViewModel) variable);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void onItemClick(int layoutId, View view) {
        boolean javaLangObjectJavaLangObjectNotEqualNull = false;
        // Ids 1 and 2 are the indices given to the submit and resend IndexedClickListener
        // instances in the constructor; a click with no view model set does nothing.
        switch (layoutId) {
        case 1: {
            VerifyAccountViewModel viewModel = mViewModel;
            javaLangObjectJavaLangObjectNotEqualNull = viewModel != null ? true : false;
            if (javaLangObjectJavaLangObjectNotEqualNull) {
                viewModel.submit();
            }
            break;
        }
        case 2: {
            VerifyAccountViewModel viewModel = mViewModel;
            javaLangObjectJavaLangObjectNotEqualNull = viewModel != null ? true : false;
            if (javaLangObjectJavaLangObjectNotEqualNull) {
                viewModel.resendCode();
            }
            break;
        }
        }
    }

    @Override
    public void setViewModel(VerifyAccountViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a new view model re-fetches,
            // re-registers and re-binds all five LiveData values and the translations.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j1;
        synchronized (this) {
            j1 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VerifyAccountViewModel viewModel = mViewModel;
        String formError;
        String string;
        Map<String, String> formContent;
        String formResend;
        String formButtonSubmit;
        int numberColorText;
        boolean isVerification;
        boolean errorEnabled;
        Resource.Status status2;
        int errorVisibility;
        // 0x7f covers all seven input bits; if none is set, every value falls back to null, 0 or
        // false and the view updates below are skipped.
        if ((j1 & 0x7fL) != 0L) {
            long errorDirty = j1 & 0x61L;
            if (errorDirty != 0L) {
                MutableLiveData<String> codeError = viewModel != null ? viewModel.getCodeError() : null;
                // Registering under slot 0 replaces whatever LiveData that slot observed before,
                // so switching view models stops updates from the old one.
                updateLiveDataRegistration(0, codeError);
                formError = codeError != null ? codeError.getValue() : null;
                // Example: a null error gives visibility 8 (gone) and disables the layout's error
                // state; any non-null text, even empty, shows the error view with that text.
                boolean noError = formError == null;
                errorEnabled = formError != null;
                if (errorDirty != 0L) {
                    j1 |= noError ? 1024L : 512L;
                }
                errorVisibility = noError ? 8 : 0;
            } else {
                formError = null;
                errorVisibility = 0;
                errorEnabled = false;
            }
            long verificationDirty = j1 & 0x62L;
            if (verificationDirty != 0L) {
                MutableLiveData<Boolean> verification = viewModel != null ? viewModel.getVerificationActive() : null;
                updateLiveDataRegistration(1, verification);
                // safeUnbox turns a missing or null flag into false, which selects the activation
                // texts.
                isVerification = ViewDataBinding.safeUnbox(verification != null ? verification.getValue() : null);
                if (verificationDirty != 0L) {
                    // These bits decide which three translation keys are read below: 0x100, 0x1000
                    // and 0x10000 for verification, 0x80, 0x800 and 0x8000 for activation.
                    if (isVerification) {
                        j1 = j1 | 0x100L | 0x1000L | 0x10000L;
                    } else {
                        j1 = j1 | 0x80L | 0x800L | 0x8000L;
                    }
                }
            } else {
                isVerification = false;
            }
            if ((j1 & 0x64L) != 0L) {
                MutableLiveData<String> code = viewModel != null ? viewModel.getVerificationCode() : null;
                updateLiveDataRegistration(2, code);
                string = code != null ? code.getValue() : null;
            } else {
                string = null;
            }
            long resendDirty = j1 & 0x68L;
            if (resendDirty != 0L) {
                MutableLiveData<Boolean> resendEnabled = viewModel != null ? viewModel.getResendCooldownActive() : null;
                updateLiveDataRegistration(3, resendEnabled);
                boolean mResendEnabled = ViewDataBinding.safeUnbox(
                        resendEnabled != null ? resendEnabled.getValue() : null);
                if (resendDirty != 0L) {
                    j1 |= mResendEnabled ? 16384L : 8192L;
                }
                // A true value colours the resend button with ColorIds.enabledText; false or a
                // missing value gives ColorIds.mutedText.
                numberColorText = ViewDataBinding.getColorFromResource(
                        resendButton, mResendEnabled ? ColorIds.enabledText : ColorIds.mutedText);
            } else {
                numberColorText = 0;
            }
            if ((j1 & 0x70L) != 0L) {
                LiveData<Resource.Status> state = viewModel != null ? viewModel.getLoadingState() : null;
                updateLiveDataRegistration(4, state);
                status2 = state != null ? state.getValue() : null;
            } else {
                status2 = null;
            }
            if ((j1 & 0x60L) != 0L) {
                // The translation map is not observed, so it is re-read only when the view model
                // changes or on a full refresh; a missing map or key leaves the button text null.
                formContent = viewModel != null ? viewModel.getTranslations() : null;
                if (formContent != null) {
                    formResend = formContent.get("page_verify_resend");
                    formButtonSubmit = formContent.get("page_verify_submit");
                } else {
                    formResend = null;
                    formButtonSubmit = null;
                }
            } else {
                formContent = null;
                formResend = null;
                formButtonSubmit = null;
            }
        } else {
            formError = null;
            errorVisibility = 0;
            string = null;
            status2 = null;
            formContent = null;
            formResend = null;
            errorEnabled = false;
            numberColorText = 0;
            isVerification = false;
            formButtonSubmit = null;
        }
        String activationCodeHint;
        String activateTitle;
        String verificationCodeHint;
        String verifyTitle;
        String verifyMessage;
        String activateMessage;
        // Texts that depend on whether the screen verifies or activates the account
        if ((j1 & 0x19980L) != 0L) {
            if (viewModel != null) {
                // When only the verification flag changed, the block above left the map null, so
                // it is fetched again here.
                formContent = viewModel.getTranslations();
            }
            // Each lookup runs only if its mode bit is set, so with verification active the three
            // activation strings stay null and are never read from the map.
            activationCodeHint = (j1 & 0x800L) != 0L && formContent != null
                    ? formContent.get("mobileOrderActivationCode") : null;
            activateTitle = (j1 & 0x8000L) != 0L && formContent != null
                    ? formContent.get("page_activ_activate") : null;
            verifyTitle = (j1 & 0x10000L) != 0L && formContent != null
                    ? formContent.get("page_verify_verify") : null;
            verificationCodeHint = (j1 & 0x1000L) != 0L && formContent != null
                    ? formContent.get("mobileOrderVerificationCode") : null;
            verifyMessage = (j1 & 0x100L) != 0L && formContent != null
                    ? formContent.get("page_verify_email_verif") : null;
            activateMessage = (j1 & 0x80L) != 0L && formContent != null
                    ? formContent.get("page_activ_email_activate") : null;
        } else {
            activateMessage = null;
            verificationCodeHint = null;
            activationCodeHint = null;
            activateTitle = null;
            verifyTitle = null;
            verifyMessage = null;
        }
        // 0x62 covers the verification flag, the view model and a full refresh, the only inputs
        // these three texts depend on.
        long textDirty = j1 & 0x62L;
        String formMessage;
        String formHint;
        String formTitle;
        if (textDirty != 0L) {
            formMessage = isVerification ? verifyMessage : activateMessage;
            formHint = isVerification ? verificationCodeHint : activationCodeHint;
            // Example: isVerification true gives the page_verify_verify title, the
            // page_verify_email_verif message and the mobileOrderVerificationCode hint; false
            // gives the activation counterparts.
            formTitle = !isVerification ? activateTitle : verifyTitle;
        } else {
            formMessage = null;
            formHint = null;
            formTitle = null;
        }
        // 0x40 is only set by invalidateAll: one-time listener setup
        if ((j1 & 0x40L) != 0L) {
            submitButton.setOnClickListener(submitClickListener);
            // The text watcher calls codeInputAttrChanged on each edit, which writes the text into
            // the view model's code LiveData.
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, codeInputAttrChanged);
            resendButton.setOnClickListener(resendClickListener);
        }
        if ((j1 & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(submitButton, formButtonSubmit);
            TextViewBindingAdapter.setText(resendButton, formResend);
            InputFieldStyler.attachFocusStyle(inputLayout, viewModel);
        }
        if ((j1 & 0x64L) != 0L) {
            // When the LiveData echoes an edit back, setText finds the same contents and does not
            // reset the field, so the edit does not loop back into the watcher.
            TextViewBindingAdapter.setText(codeInput, string);
        }
        if ((j1 & 0x68L) != 0L) {
            resendButton.setTextColor(numberColorText);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(titleView, formTitle);
            TextViewBindingAdapter.setText(hintView, formMessage);
            inputLayout.setHint(formHint);
        }
        if ((j1 & 0x61L) != 0L) {
            inputLayout.setErrorEnabled(errorEnabled);
            InputFieldStyler.updateBackground(inputLayout, formError);
            errorView.setVisibility(errorVisibility);
            TextViewBindingAdapter.setText(errorView, formError);
        }
        if ((j1 & 0x70L) != 0L) {
            // ProfileBindingAdapters derives the overlay's visibility from the Resource.Status;
            // null is passed when there is no view model or no state value.
            ProfileBindingAdapters.setLoadingVisibility(loadingView, status2);
        }
    }

    private VerifyFormBinding(DataBindingComponent component, View view, Object[] objects) {
        // Five observed LiveData slots; the other view slots are 0 root, 1 title, 2 hint, 3 input
        // layout, 5 error text, 8 loading overlay and 9 a container found by id.
        super(component, view,
                5, (Button) objects[6], (TextInputEditText) objects[4], (Button) objects[7], (LinearLayout) objects[9]);
        codeInputAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the field's current text and stores it in the view model's code LiveData;
                // if the view model or that LiveData is null, the edit is not stored.
                String ownerDataAddressStreet = TextViewBindingAdapter.getTextString(codeInput);
                VerifyAccountViewModel viewModel = mViewModel;
                boolean javaLangObjectJavaLangObjectNotEqualNull = viewModel != null ? true : false;
                if (javaLangObjectJavaLangObjectNotEqualNull) {
                    MutableLiveData<String> mMessageText = viewModel.getVerificationCode();
                    javaLangObjectJavaLangObjectNotEqualNull = mMessageText != null ? true : false;
                    if (javaLangObjectJavaLangObjectNotEqualNull) {
                        mMessageText.setValue(ownerDataAddressStreet);
                    }
                }
            }
        };
        // invalidateAll at the end replaces this with 0x40, which alone is enough for the first
        // pass to run every section.
        mDirtyFlags = 0xffffffffffffffffL;
        submitButton.setTag(null);
        codeInput.setTag(null);
        resendButton.setTag(null);
        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);
        titleView = (TextView) objects[1];
        titleView.setTag(null);
        hintView = (TextView) objects[2];
        hintView.setTag(null);
        inputLayout = (TextInputLayout) objects[3];
        inputLayout.setTag(null);
        errorView = (TextView) objects[5];
        errorView.setTag(null);
        loadingView = (FrameLayout) objects[8];
        loadingView.setTag(null);
        setRootTag(view);
        // Index 1 leads to submit and 2 to resendCode in onItemClick; the listeners are attached
        // in the 0x40 section of executeBindings.
        submitClickListener = new IndexedClickListener(this, 1);
        resendClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    public VerifyFormBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 0xa, sIncludes, sViewsWithIds));
    }

    static {
        // The container in slot 9 has no binding tag, so it is found by this view id.
        sViewsWithIds.put(ViewIds.formContainer, 0x9);
    }
}
