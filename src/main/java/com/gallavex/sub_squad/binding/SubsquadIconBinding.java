/*
 * Holds the squad dashboard layout's toolbar, icon and copy text as final fields set once by the
 * constructor, plus the view model and a Runnable callback that subclasses fill. Both inflate
 * methods reach ViewDataBinding.inflateInternal with SubSquadLayouts.fragmentSubSquad4, the
 * shorter one passing DataBindingUtil's default component.
 */
package com.gallavex.sub_squad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.dashboard.SubSquadViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

/**
 * Base binding of the squad dashboard layout (fragment_sub_squad4): the toolbar, the squad icon
 * and the copy text, with the dashboard view model and the back handler. SquadCopyBinding is its
 * implementation.
 */
public abstract class SubsquadIconBinding extends ViewDataBinding {
    public final SecondaryToolbar toolbar;

    public final ImageView iconImage;

    public final TextView copyText;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected SubSquadViewModel mViewModel;

    /**
     * There is no setter for this field here; only subclasses can assign it.
     */
    protected Runnable callback;

    protected SubsquadIconBinding(Object component, View root, int localFieldCount,
                                  SecondaryToolbar toolbar, ImageView iconImage, TextView copyText) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.iconImage = iconImage;
        this.copyText = copyText;
    }

    public SubSquadViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SubSquadViewModel viewModel);

    public static SubsquadIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubsquadIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // The cast expects the binding made for this layout id to extend this class, or it throws
        // ClassCastException.
        return (SubsquadIconBinding) ViewDataBinding.inflateInternal(inflater, SubSquadLayouts.fragmentSubSquad4, root, attachToRoot, component);
    }
}
