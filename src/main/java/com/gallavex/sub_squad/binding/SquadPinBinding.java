/*
 * Declares the base binding for the squad PIN layout. It holds the confirm button, secondary
 * toolbar, copy text and PIN entry view, plus a retry runnable and a join view model, and leaves
 * setViewModel to a subclass. The static inflate methods inflate SubSquadLayouts.squadPin and cast
 * the result to this type.
 */
package com.gallavex.sub_squad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.join.SubSquadJoinViewModel;
import com.gallavex.sub_squad.sub_squad_6_join.presentation.components.PinEntryEditText;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class SquadPinBinding extends ViewDataBinding {
    public final Button confirmButton;

    public final SecondaryToolbar secondaryToolbar;

    public final TextView copyText;

    public final PinEntryEditText pinEntry;

    protected Runnable retryAction;

    protected SubSquadJoinViewModel mViewModel;

    protected SquadPinBinding(Object object, View view, int n,
                              Button button, SecondaryToolbar secondaryToolbar2,
                              TextView textView, PinEntryEditText pinEntryEditText) {
        // The int goes to ViewDataBinding as the number of observable slots the subclass tracks.
        super(object, view, n);
        this.confirmButton = button;
        this.secondaryToolbar = secondaryToolbar2;
        this.copyText = textView;
        this.pinEntry = pinEntryEditText;
    }

    public abstract void setViewModel(SubSquadJoinViewModel subSquadJoinViewModel);

    /**
     * Uses the default binding component; the boolean says whether the inflated root is attached
     * to viewGroup.
     */
    public static SquadPinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        return inflate(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SquadPinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                          boolean bl, Object object) {
        // The cast succeeds only when the layout inflates to a subclass of this type.
        return (SquadPinBinding) ViewDataBinding.inflateInternal(layoutInflater, SubSquadLayouts.squadPin, viewGroup, bl, object);
    }
}
