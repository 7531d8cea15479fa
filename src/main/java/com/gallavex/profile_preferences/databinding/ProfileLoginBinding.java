/*
 * Binds a login form to a LoginViewModel: email and password text both ways, their error labels
 * and error states, a progress frame driven by a loading status, button and hint wording from a
 * params map, and button clicks. Five LiveData from the model are observed as local fields 0 to 4.
 * Each change sets one dirtyFlags bit and requests a rebind, and executeBindings later refreshes
 * only the views whose masks that snapshot hits. Typed text flows back through two inverse binding
 * listeners, and clicks pass through IndexedClickListener into onItemClick. The constructor must
 * assign every view and create the click listeners before invalidateAll starts the first full
 * pass.
 */
package com.gallavex.profile_preferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.bindings.ProfileBindingAdapters;
import com.gallavex.profile_preferences.click.IndexedClickListener;
import com.gallavex.profile_preferences.login.presentation.LoginViewModel;

import java.util.Map;

public class ProfileLoginBinding extends FragmentLoginBinding implements IndexedClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 18 are views found by id; mapBindings fills slots 0 to 11 from the layout's
     * bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.loginContentLayout, 12);
        sViewsWithIds.put(ViewIds.firstRowLayout, 13);
        sViewsWithIds.put(ViewIds.firstRowText, 14);
        sViewsWithIds.put(ViewIds.firstRowDivider, 15);
        sViewsWithIds.put(ViewIds.secondRowLayout, 16);
        sViewsWithIds.put(ViewIds.secondRowText, 17);
        sViewsWithIds.put(ViewIds.secondRowDivider, 18);
    }

    private final ConstraintLayout rootLayout;
    private final TextInputLayout emailLayout;
    private final FrameLayout progressFrame;
    private final TextView emailError;
    private final ConstraintLayout resetPanel;
    private final TextView passwordError;
    /**
     * Two-way path for the email field: on a text change it copies the field's text into the
     * model's username LiveData. A missing model or LiveData drops the edit. The write fires local
     * field 0, which rebinds the field's text from that same value.
     */
    private InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(emailInput);
            LoginViewModel viewModel = ProfileLoginBinding.this.viewModel;
            boolean anyNonNull = (viewModel != null);
            if (anyNonNull) {
                MutableLiveData<String> usernameLive = viewModel.getUsername();
                boolean aBoolean = (usernameLive != null);
                if (aBoolean) {
                    usernameLive.setValue(textString);
                }
            }
        }
    };
    /**
     * Same path for the password field into getPassword(), which executeBindings registers as
     * local field 2.
     */
    private InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = ProfileLoginBinding.this.viewModel;
            boolean anyNonNull = (viewModel != null);
            if (anyNonNull) {
                MutableLiveData<String> passwordLive = viewModel.getPassword();
                boolean aBoolean = (passwordLive != null);
                if (aBoolean) {
                    passwordLive.setValue(textString);
                }
            }
        }
    };
    /**
     * Bits 1 to 16 belong to local fields 0 to 4, 32 to the view model and 64 to a full
     * invalidate. executeBindings adds derived bits 128 to 1024 only to its local copy.
     * invalidateAll in the constructor replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    /**
     * Both are IndexedClickListener instances built in the constructor; the id each carries picks
     * the branch in onItemClick.
     */
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener loginClickListener;

    public ProfileLoginBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 19 views into the array that the private constructor unpacks by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private boolean onChangeEmailText(MutableLiveData<String> ProfileViewModelUsername, int fieldId) {
        // Local field 0, the username LiveData: only the _all id marks bit 1; other ids return
        // false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordText(MutableLiveData<String> ProfileViewModelPassword, int fieldId) {
        // Runs for local field 1, which executeBindings registers to getUsernameError(); bit 2
        // refreshes the email error views.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoginState(LiveData<Resource.Status> loginViewModelLoadingState, int fieldId) {
        // Local field 3, the loading state: bit 8 refreshes the progress frame.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorText(MutableLiveData<String> loginViewModelPasswordError, int fieldId) {
        // Runs for local field 2, which executeBindings registers to getPassword(); bit 4 rewrites
        // the password field's text.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResetState(MutableLiveData<String> loginViewModelUsernameError, int fieldId) {
        // Runs for local field 4, which executeBindings registers to getPasswordError(); bit 16
        // refreshes the password error views.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 leaves only the full-invalidate bit. It lies in every mask and is the
            // only bit that reattaches the click listeners and text watchers.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the slot numbers passed to updateLiveDataRegistration in
        // executeBindings; the casts rely on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeEmailText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangePasswordText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeErrorText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeLoginState((LiveData<Resource.Status>) object, fieldId);
            case 4:
                return onChangeResetState((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Dispatches on the id given to IndexedClickListener in the constructor. Id 1 (login
        // button) calls userClickSignin and id 2 (register button) calls onForgotPasswordClick. A
        // null model or an unknown id does nothing.
        switch (id) {
            case 1:
                LoginViewModel viewModel = this.viewModel;
                boolean anyNonNull = (viewModel != null);
                if (anyNonNull) {
                    viewModel.userClickSignin();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                anyNonNull = (viewModel != null);
                if (anyNonNull) {
                    viewModel.onForgotPasswordClick();
                }
                break;
        }
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 lies in every branch mask, so a new model makes all five LiveData and the
            // params be reread. It does not reattach listeners, but those read this.viewModel when
            // they fire, so they follow the new model.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long p_ViewDataBindingId_Registration;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass set bits for the
            // next pass instead of being lost.
            p_ViewDataBindingId_Registration = dirtyFlags;
            dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String profileViewModelUsername = null;
        String loginViewModelPasswordError = null;
        String loginViewModelUsernameError = null;
        String prop_page_log_login = null;
        String prop_page_log_email = null;
        String prop_page_log_password = null;
        String prop_mobileOrderShow = null;
        Resource.Status ResourceStatus = null;
        Map<String, String> viewModel_Params = null;
        String default_reset_password = null;
        String profileViewModelPassword = null;
        boolean boolean3 = false;
        int int3 = 0;
        boolean boolean4 = false;
        int int1 = 0;


        if ((p_ViewDataBindingId_Registration & (0x7fL)) != 0) {

            if ((p_ViewDataBindingId_Registration & (0x61L)) != 0) {


                // read viewModel.getUsername()
                MutableLiveData<String> ProfileViewModelUsername = viewModel != null ? viewModel.getUsername() : null;
                // Registering slot 0 moves observation to the current model's username; with no
                // model, the email field gets null text.
                updateLiveDataRegistration(0, ProfileViewModelUsername);


                // read viewModel.getUsername().getValue()
                profileViewModelUsername = ProfileViewModelUsername != null ? ProfileViewModelUsername.getValue() : null;


            }


            if ((p_ViewDataBindingId_Registration & (0x62L)) != 0) {

                // read viewModel.getUsernameError()
                MutableLiveData<String> loginViewModelUsernameError2 = viewModel != null ? viewModel.getUsernameError() : null;
                updateLiveDataRegistration(1, loginViewModelUsernameError2);

                // read viewModel.getUsernameError().getValue()
                loginViewModelUsernameError = loginViewModelUsernameError2 != null ? loginViewModelUsernameError2.getValue() : null;


                // Example: a null username error yields GONE and error disabled; any error text
                // yields VISIBLE, error enabled, and the text shown in the label.
                int usernameErrorNullAwn = ((loginViewModelUsernameError == null) ? (1) : (0));

                if ((p_ViewDataBindingId_Registration & (0x62L)) != 0) {
                    p_ViewDataBindingId_Registration |= (usernameErrorNullAwn != 0) ? (256L) : (128L);
                }

                int3 = ((usernameErrorNullAwn != 0) ? (View.GONE) : (View.VISIBLE));
                boolean3 = ((loginViewModelUsernameError != null) ? (true) : (false));

            }


            if ((p_ViewDataBindingId_Registration & (0x64L)) != 0) {

                // read viewModel.getPassword()
                MutableLiveData<String> ProfileViewModelPassword = viewModel != null ? viewModel.getPassword() : null;
                updateLiveDataRegistration(2, ProfileViewModelPassword);


                // read viewModel.getPassword().getValue()
                profileViewModelPassword = ProfileViewModelPassword != null ? ProfileViewModelPassword.getValue() : null;


            }

            if ((p_ViewDataBindingId_Registration & (0x68L)) != 0) {

                // read viewModel.getLoadingState()
                LiveData<Resource.Status> loginViewModelLoadingState = viewModel != null ? viewModel.getLoadingState() : null;
                // The status read here is handed to setLoadingVisibility for the progress frame.
                updateLiveDataRegistration(3, loginViewModelLoadingState);


                // read viewModel.getLoadingState().getValue()
                ResourceStatus = loginViewModelLoadingState != null ? loginViewModelLoadingState.getValue() : null;


            }


            if ((p_ViewDataBindingId_Registration & (0x70L)) != 0) {

                // read viewModel.getPasswordError()
                MutableLiveData<String> loginViewModelPasswordError2 = viewModel != null ? viewModel.getPasswordError() : null;
                updateLiveDataRegistration(4, loginViewModelPasswordError2);


                // read viewModel.getPasswordError().getValue()
                loginViewModelPasswordError = loginViewModelPasswordError2 != null ? loginViewModelPasswordError2.getValue() : null;

                boolean4 = ((loginViewModelPasswordError != null) ? (true) : (false));


                // Same rule for the password error: null hides the label and disables the layout's
                // error state; any text shows both.
                int passwordErrorNullAbc = ((loginViewModelPasswordError == null) ? (1) : (0));

                if ((p_ViewDataBindingId_Registration & (0x70L)) != 0) {
                    p_ViewDataBindingId_Registration |= (passwordErrorNullAbc != 0) ? (1024L) : (512L);
                }
                int1 = ((passwordErrorNullAbc != 0) ? (View.GONE) : (View.VISIBLE));
            }

            // Params come from a plain getter and are not observed, so they are reread only on bit
            // 32 or 64. A map changed inside the same model is picked up only after one of those
            // bits is set.
            if ((p_ViewDataBindingId_Registration & (0x60L)) != 0) {

                // read viewModel.getParams()
                viewModel_Params = viewModel != null ? viewModel.getParams() : null;

                prop_page_log_login = viewModel_Params != null ? viewModel_Params.get("page_log_login") : null;
                // This key labels the register button and mobileOrderShow labels the forgot
                // button; a missing map or key yields null text.
                default_reset_password = viewModel_Params != null ? viewModel_Params.get("page_reset_password") : null;
                prop_page_log_email = viewModel_Params != null ? viewModel_Params.get("page_log_email") : null;
                prop_page_log_password = viewModel_Params != null ? viewModel_Params.get("page_log_password") : null;
                prop_mobileOrderShow = viewModel_Params != null ? viewModel_Params.get("mobileOrderShow") : null;

            }

        }

        // Runs only on a full invalidate, so listeners and watchers are attached once, not on a
        // model change. Only the inverse listener argument is set, so typing feeds the username
        // and password LiveData through the callbacks above.
        if ((p_ViewDataBindingId_Registration & (0x40L)) != 0) {

            this.loginButton.setOnClickListener(loginClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailCallback);
            this.registerButton.setOnClickListener(resetClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordCallback);
        }
        if ((p_ViewDataBindingId_Registration & (0x60L)) != 0) {

            TextViewBindingAdapter.setText(this.loginButton, prop_page_log_login);
            TextViewBindingAdapter.setText(this.registerButton, default_reset_password);
            // The styler and the password toggle receive the model itself, so they run again
            // whenever bit 32 or 64 is set.
            InputFieldStyler.attachFocusStyle(this.emailLayout, viewModel);
            this.emailLayout.setHint(prop_page_log_email);
            ProfileBindingAdapters.setupPasswordToggle(this.resetPanel, viewModel);
            InputFieldStyler.attachFocusStyle(this.passwordLayout, viewModel);
            this.passwordLayout.setHint(prop_page_log_password);
            TextViewBindingAdapter.setText(this.forgotButton, prop_mobileOrderShow);
        }
        if ((p_ViewDataBindingId_Registration & 0x61L) != 0) {
            // Bit 1 or a model change rewrites the email field from the username, including after
            // a write made by emailCallback.
            TextViewBindingAdapter.setText(this.emailInput, profileViewModelUsername);
        }
        if ((p_ViewDataBindingId_Registration & 0x62L) != 0) {

            this.emailLayout.setErrorEnabled(boolean3);
            InputFieldStyler.updateBackground(this.emailLayout, loginViewModelUsernameError);
            TextViewBindingAdapter.setText(this.emailError, loginViewModelUsernameError);
            this.emailError.setVisibility(int3);
        }
        if ((p_ViewDataBindingId_Registration & 0x68L) != 0) {
            ProfileBindingAdapters.setLoadingVisibility(this.progressFrame, ResourceStatus);
        }
        if ((p_ViewDataBindingId_Registration & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.passwordError, loginViewModelPasswordError);
            this.passwordError.setVisibility(int1);
            this.passwordLayout.setErrorEnabled(boolean4);
            InputFieldStyler.updateBackground(this.passwordLayout, loginViewModelPasswordError);
        }
        if ((p_ViewDataBindingId_Registration & 0x64L) != 0) {
            // Mask 0x64 includes bit 4, which onChangeErrorText sets for local field 2, the
            // password LiveData.
            TextViewBindingAdapter.setText(this.passwordInput, profileViewModelPassword);
        }

    }

    private ProfileLoginBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // Slots 0, 1, 3, 4, 8 and 11 are kept here as the root, email layout, email error, the
        // panel given to setupPasswordToggle, password error and progress frame; the rest go to
        // the superclass. The 5 passed up is the number of observed local fields.
        super(bindingComponent, root, 5
                , (Button) bindings[9]
                , (TextInputEditText) bindings[2]
                , (Button) bindings[10]
                , (View) bindings[15]
                , (ConstraintLayout) bindings[13]
                , (com.gallavex.ui.common.TextView) bindings[14]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (Button) bindings[7]
                , (View) bindings[18]
                , (ConstraintLayout) bindings[16]
                , (com.gallavex.ui.common.TextView) bindings[17]
                , (ConstraintLayout) bindings[12]
        );
        this.loginButton.setTag(null);
        this.emailInput.setTag(null);
        this.registerButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[1];
        this.emailLayout.setTag(null);
        this.progressFrame = (FrameLayout) bindings[11];
        this.progressFrame.setTag(null);
        this.emailError = (TextView) bindings[3];
        this.emailError.setTag(null);
        this.resetPanel = (ConstraintLayout) bindings[4];
        this.resetPanel.setTag(null);
        this.passwordError = (TextView) bindings[8];
        this.passwordError.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.forgotButton.setTag(null);
        setRootTag(root);
        // Created after every view is assigned and before invalidateAll, so they exist when the
        // first full pass attaches them; ids 2 and 1 select the branches in onItemClick.
        resetClickListener = new IndexedClickListener(this, 2);
        loginClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
