/*
 * Holds typed references to the verify-account form's resend button, code input, submit button and
 * actions layout, plus a view model that a concrete subclass binds into them. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the LayoutIds.verifyForm layout; the
 * three-argument one supplies DataBindingUtil's default component.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountViewModel;

public abstract class FragmentVerifyAccountBinding extends ViewDataBinding {

    /**
     * Nullable, so any code reading it must handle a binding that has no model assigned yet.
     */
    @Nullable
    protected VerifyAccountViewModel mViewModel;

    public final Button resendButton;
    public final TextInputEditText codeInput;
    public final Button submitButton;
    public final LinearLayout actionsLayout;

    /**
     * The four view references are final and set only here; _localFieldCount is handed to
     * ViewDataBinding, which sizes its observed-field tracking by it.
     */
    protected FragmentVerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button resendButton,
                                    TextInputEditText codeInput,
                                    Button submitButton,
                                    LinearLayout actionsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resendButton = resendButton;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.actionsLayout = actionsLayout;
    }

    public abstract void setViewModel(@Nullable VerifyAccountViewModel viewModel);

    @NonNull
    public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated yet both overloads go through it; component may be null.
     */
    @Deprecated
    public static FragmentVerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentVerifyAccountBinding>inflateInternal(inflater, LayoutIds.verifyForm, parent, attachToParent, component);
    }
}
