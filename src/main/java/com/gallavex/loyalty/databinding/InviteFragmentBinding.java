/*
 * Declares the binding type for the invite layout. It keeps the six views that the concrete
 * subclass pulls out of the inflated layout, along with the ShareCodeViewModel being shown.
 * setViewModel is left abstract, so the subclass decides how a new model triggers a rebind.
 * inflate goes through ViewDataBinding.inflateInternal with LayoutIds.fragment_invite and casts
 * the result to this type.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.sharecode.presentation.ShareCodeViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class InviteFragmentBinding extends ViewDataBinding {

    public final Button inviteButton;

    public final TextView copyText;

    public final TextView codeText;

    public final SecondaryToolbar toolbar;

    public final TextView titleText;

    public final ImageView inviteImage;

    protected ShareCodeViewModel mViewModel;

    /**
     * The subclass passes in the views it found in the layout, and localFieldCount goes to
     * ViewDataBinding as the number of observed slots it must hold.
     */
    protected InviteFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button inviteButton, SecondaryToolbar toolbar, ImageView inviteImage, TextView copyText, TextView titleText, TextView codeText) {
        super(bindingComponent, root, localFieldCount);
        this.inviteButton = inviteButton;
        this.toolbar = toolbar;
        this.inviteImage = inviteImage;
        this.copyText = copyText;
        this.titleText = titleText;
        this.codeText = codeText;
    }

    @Deprecated
    public static InviteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (InviteFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_invite, root, attachToRoot, bindingComponent);
    }

    /**
     * Uses the default binding component, so callers need no component of their own.
     */
    public static InviteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return InviteFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ShareCodeViewModel viewModel);
}
