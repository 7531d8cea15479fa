/*
 * Declares the views and inflation entry points for the progress screen's data binding: a circular
 * progress bar and a toolbar, plus a SubSquad8ViewModel and a retry Runnable held for subclasses.
 * inflate loads SUB_SQUAD_PROGRESS and casts the result to this type.
 */
package com.gallavex.sub_squad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8ViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class SubSquadProgressBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final SecondaryToolbar toolbar;


    protected SubSquad8ViewModel mViewModel;

    protected Runnable retryAction;

    /**
     * Both views are stored as given, and the field count goes to ViewDataBinding unchanged.
     */
    protected SubSquadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CircularProgressBar progressBar,
                                 SecondaryToolbar toolbar){
        super(_bindingComponent, _root, _localFieldCount);

        this.progressBar = progressBar;
        this.toolbar = toolbar;

    }

    public static SubSquadProgressBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root,
                                                  boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater,root,attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubSquadProgressBinding inflate(LayoutInflater inflater,
                                             ViewGroup root,
                                             boolean attachToRoot,
                                             Object component) {
        // The cast throws if SUB_SQUAD_PROGRESS does not produce a SubSquadProgressBinding.
        return (SubSquadProgressBinding) ViewDataBinding.inflateInternal(inflater, SubSquadLayouts.SUB_SQUAD_PROGRESS, root, attachToRoot, component);
    }

    /**
     * Abstract, so the implementing class decides how the view model is stored and when a rebind
     * is requested.
     */
    public abstract void setViewModel(@Nullable SubSquad8ViewModel viewModel);
}
