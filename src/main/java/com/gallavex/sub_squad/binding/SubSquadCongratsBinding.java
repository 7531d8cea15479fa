/*
 * Declares the shared view fields and inflation entry points for the congratulations layout's data
 * binding. An implementing subclass fills the fields from the inflated views and provides
 * setViewModel, keeping the view model in mViewModel and an optional retry Runnable in
 * retryAction.
 */
package com.gallavex.sub_squad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.orders.SubSquad7ViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class SubSquadCongratsBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final SecondaryToolbar toolbar;
    @NonNull
    public final  ImageView logoImage;
    @NonNull
    public final TextView titleText, subtitleText, copyText, footerText;

    protected SubSquad7ViewModel mViewModel;

    protected Runnable retryAction;

    /**
     * Arguments are positional, and copyText comes before titleText and subtitleText. A caller
     * that swaps them binds texts and clicks to the wrong views.
     */
    protected SubSquadCongratsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button actionButton,
                                 SecondaryToolbar toolbar,
                                     ImageView logoImage,
                                     TextView copyText,
                                 TextView titleText,
                                 TextView subtitleText,
                                  TextView footerText){
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.copyText = copyText;
        this.footerText = footerText;
    }

    public static SubSquadCongratsBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root,
                                                  boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil currently holds.
        return inflate(inflater,root,attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubSquadCongratsBinding inflate(LayoutInflater inflater,
                                             ViewGroup root,
                                             boolean attachToRoot,
                                             Object component) {
        // Inflates SubSquadLayouts.SUB_SQUAD_CONGRATS. The cast throws if that layout's binding is
        // not a SubSquadCongratsBinding.
        return (SubSquadCongratsBinding) ViewDataBinding.inflateInternal(inflater, SubSquadLayouts.SUB_SQUAD_CONGRATS, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable SubSquad7ViewModel viewModel);
}
