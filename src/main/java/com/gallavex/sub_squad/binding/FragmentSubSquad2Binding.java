/*
 * Holds the create-squad layout's views in final fields that the constructor fills once, plus the
 * current view model, which subclasses store through setViewModel. Both inflate methods end in
 * ViewDataBinding.inflateInternal with the layout id from SubSquadLayouts. The three-argument form
 * passes DataBindingUtil's default component.
 */
package com.gallavex.sub_squad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.fragment.SubSquad2ViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

/**
 * Base binding of the create-squad layout (fragment_sub_squad2): the squad name field, the create
 * button, the terms link, the loading frame and the preferences message, with the create view
 * model. SubsquadNameBindingImpl is its implementation.
 */
public abstract class FragmentSubSquad2Binding extends ViewDataBinding {
    public final SecondaryToolbar toolbar;

    public final TextView prefsMessage;

    public final EditText nameInput;

    public final Button createButton;

    public final TextView termsText;

    public final FrameLayout loadingFrame;

    /**
     * Stays null until a subclass's setViewModel stores a model, so getViewModel can return null
     * before then.
     */
    protected SubSquad2ViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. It is passed to
     * ViewDataBinding unchanged.
     */
    protected FragmentSubSquad2Binding(Object component, View root, int localFieldCount,
                                       SecondaryToolbar toolbar, TextView prefsMessage,
                                       EditText nameInput, Button createButton,
                                       TextView termsText, FrameLayout loadingFrame) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.prefsMessage = prefsMessage;
        this.nameInput = nameInput;
        this.createButton = createButton;
        this.termsText = termsText;
        this.loadingFrame = loadingFrame;
    }

    public SubSquad2ViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SubSquad2ViewModel viewModel);

    public static FragmentSubSquad2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubSquad2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                   Object component) {
        // The cast needs the binding created for this layout id to extend this class, or it throws
        // ClassCastException. With attachToRoot true the inflated view is added to root.
        return (FragmentSubSquad2Binding) ViewDataBinding.inflateInternal(inflater, SubSquadLayouts.fragmentSubSquad2, root, attachToRoot, component);
    }
}
