/*
 * Declares the binding type for the profile layout. Its constructor receives every view reference
 * that the concrete subclass extracts from the inflated layout and stores each one in a public
 * final field; the class also keeps the WhatCanIGetViewModel that the subclass binds. inflate
 * delegates to ViewDataBinding.inflateInternal with LayoutIds.fragment_profile and casts the
 * result, and the three-argument form supplies the default binding component. Nothing here
 * observes data, and setViewModel is left to the subclass.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.whatcanget.WhatCanIGetViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    public final View firstDivider;

    /**
     * Exposed as a public field here, while the invite and history bindings keep their root layout
     * private.
     */
    public final ConstraintLayout rootLayout;

    public final View secondDivider;

    /**
     * Typed as plain View, so callers can use only View methods on it without a cast.
     */
    public final View tierTwoContainer;

    public final TextView totalLabel;

    public final TextView tierThreeText;

    public final View tierThreeContainer;

    public final TextView rewardsTapLabel;

    public final ScrollView scrollView;

    public final SecondaryToolbar toolbar;

    public final ConstraintLayout contentLayout;

    public final TextView tierOneText;

    public final ProgressBar tierThreeProgress;

    public final FrameLayout overlayFrame;

    public final TextView tierTwoLabel;

    public final TextView tierOneLabel;

    public final ProgressBar tierFourProgress;

    public final ProgressBar tierOneProgress;

    public final ProgressBar tierTwoProgress;

    public final TextView tierFourLabel;

    public final TextView tierFourText;

    public final TextView tierTwoText;

    public final ConstraintLayout footerLayout;

    public final TextView tierThreeLabel;

    public final View dividerView;

    /**
     * Starts null, since the constructor never assigns it; only the subclass's setViewModel can
     * fill it.
     */
    protected WhatCanIGetViewModel viewModel;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass views in this parameter order. Swapping two arguments of the same type, such as two
     * TextViews, still compiles but stores each view in the wrong field.
     */
    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, View firstDivider, View secondDivider, View tierTwoContainer, View tierThreeContainer, SecondaryToolbar toolbar, TextView tierOneLabel, TextView tierFourLabel, TextView tierFourText, TextView tierOneText, TextView tierTwoLabel, TextView tierTwoText, TextView tierThreeLabel, TextView tierThreeText, ConstraintLayout contentLayout, ProgressBar tierOneProgress, ProgressBar tierFourProgress, ProgressBar tierTwoProgress, ProgressBar tierThreeProgress, FrameLayout overlayFrame, ConstraintLayout footerLayout, TextView totalLabel, TextView rewardsTapLabel, View dividerView, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.tierTwoContainer = tierTwoContainer;
        this.tierThreeContainer = tierThreeContainer;
        this.toolbar = toolbar;
        this.tierOneLabel = tierOneLabel;
        this.tierFourLabel = tierFourLabel;
        this.tierFourText = tierFourText;
        this.tierOneText = tierOneText;
        this.tierTwoLabel = tierTwoLabel;
        this.tierTwoText = tierTwoText;
        this.tierThreeLabel = tierThreeLabel;
        this.tierThreeText = tierThreeText;
        this.contentLayout = contentLayout;
        this.tierOneProgress = tierOneProgress;
        this.tierFourProgress = tierFourProgress;
        this.tierTwoProgress = tierTwoProgress;
        this.tierThreeProgress = tierThreeProgress;
        this.overlayFrame = overlayFrame;
        this.footerLayout = footerLayout;
        this.totalLabel = totalLabel;
        this.rewardsTapLabel = rewardsTapLabel;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
    }

    /**
     * Kept for callers that pass their own binding component; the result is whatever binding class
     * inflateInternal maps to the layout.
     */
    @Deprecated
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument form with DataBindingUtil.getDefaultComponent().
     */
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ProfileFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Declared on the base type, so code holding a ProfileFragmentBinding can set the model
     * without knowing the subclass.
     */
    public abstract void setViewModel(WhatCanIGetViewModel viewModel);
}
