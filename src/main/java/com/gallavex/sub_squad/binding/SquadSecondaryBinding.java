/*
 * Declares the base binding for the squad secondary layout, which SquadCongratsBinding extends. It
 * holds the action button, a divider view, the secondary toolbar, an image view and six text
 * views, plus a back-handler runnable and a congrats view model. Subclasses supply setViewModel
 * and the binding logic. The static inflate methods inflate SubSquadLayouts.squadSecondary and
 * cast the result to this type.
 */
package com.gallavex.sub_squad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.SubSquadLayouts;
import com.gallavex.sub_squad.congrats.SubSquadViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class SquadSecondaryBinding extends ViewDataBinding {
    public final Button actionButton;

    public final View divider;

    public final SecondaryToolbar secondaryToolbar;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView linkText;

    public final TextView footerText;

    public final TextView copyText;

    /**
     * Declared as a TextView; SquadCongratsBinding sets the copy 5 text on it and uses it as a
     * click target.
     */
    public final TextView linearLayout;

    protected Runnable backHandler;

    /**
     * SquadCongratsBinding reads this field at click time and during every binding pass.
     */
    protected SubSquadViewModel viewModel;

    protected SquadSecondaryBinding(Object object, View view, int n,
                                    Button button, View view2, SecondaryToolbar secondaryToolbar2,
                                    ImageView imageView2, TextView textView, TextView textView2,
                                    TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        // The int goes straight to ViewDataBinding as the number of observed slots;
        // SquadCongratsBinding passes 1.
        super(object, view, n);
        this.actionButton = button;
        this.divider = view2;
        this.secondaryToolbar = secondaryToolbar2;
        this.imageView = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.linkText = textView3;
        this.footerText = textView4;
        this.copyText = textView5;
        this.linearLayout = textView6;
    }

    public abstract void setViewModel(SubSquadViewModel subSquadViewModel);

    /**
     * Inflates with the default binding component; the boolean controls whether the root is
     * attached to viewGroup.
     */
    public static SquadSecondaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        return inflate(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SquadSecondaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl, Object object) {
        // The cast succeeds only when the layout inflates to a subclass such as
        // SquadCongratsBinding.
        return (SquadSecondaryBinding) ViewDataBinding.inflateInternal(layoutInflater, SubSquadLayouts.squadSecondary, viewGroup, bl, object);
    }
}
