/*
 * Holds the intro layout's views as public fields and keeps the current view model for a subclass
 * to bind. The static inflate methods inflate the layout through the data-binding machinery and
 * cast the result to this type.
 */
package com.gallavex.sub_squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.intro.SubSquadViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

/**
 * Base binding of the squad intro layout (fragment_sub_squad1): create and join buttons, the
 * tutorial and terms links and the preferences message, with the intro view model.
 * SubsquadJoinBindingImpl is its implementation.
 */
public abstract class FragmentSubSquad1Binding extends ViewDataBinding {
    public final SecondaryToolbar toolbar;

    public final TextView prefsMessage;

    public final Button createButton;

    public final Button joinButton;

    public final TextView tutorialText;

    public final TextView termsText;

    /**
     * Set by the subclass's setViewModel and read back by getViewModel; it stays null until a view
     * model is set.
     */
    protected SubSquadViewModel mViewModel;

    protected FragmentSubSquad1Binding(Object component, View root, int localFieldCount,
                                       SecondaryToolbar toolbar, TextView prefsMessage,
                                       Button createButton, Button joinButton,
                                       TextView tutorialText, TextView termsText) {
        // localFieldCount is the number of observable slots the base class keeps for this layout.
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.prefsMessage = prefsMessage;
        this.createButton = createButton;
        this.joinButton = joinButton;
        this.tutorialText = tutorialText;
        this.termsText = termsText;
    }

    public SubSquadViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SubSquadViewModel viewModel);

    public static FragmentSubSquad1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubSquad1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                   Object component) {
        // The cast holds only if SubSquadLayouts.fragmentSubSquad1 is the layout this binding
        // class was generated for.
        return (FragmentSubSquad1Binding) ViewDataBinding.inflateInternal(inflater, SubSquadLayouts.fragmentSubSquad1, root, attachToRoot, component);
    }
}
