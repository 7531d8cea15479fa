/*
 * Declares the data-binding base for a layout with one action Button and a SendToEmailViewModel
 * slot; concrete subclasses implement `setModel` and the actual binding logic. Both `inflate`
 * overloads end in ViewDataBinding.inflateInternal with LayoutIds.actionButton. The three-argument
 * overload supplies DataBindingUtil's default component.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.forgot_password.SendToEmailViewModel;

public abstract class FragmentSendToEmailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button actionButton;
    /**
     * Left for subclasses to assign; nothing in this class writes it.
     */
    protected SendToEmailViewModel model;

    protected FragmentSendToEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots subclasses may register
        // for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setModel(@Nullable SendToEmailViewModel model);

    @NonNull
    public static FragmentSendToEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Because the default component is used, any custom component set through
        // DataBindingUtil.setDefaultComponent also applies to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSendToEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if LayoutIds.actionButton inflates to an FragmentSendToEmailBinding
        // subclass, otherwise it throws ClassCastException.
        return (FragmentSendToEmailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.actionButton, root, attachToRoot, component);
    }
}
