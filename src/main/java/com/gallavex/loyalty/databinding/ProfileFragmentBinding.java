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

/**
 * Holds the profile layout's views as public final fields, each assigned once, plus the
 * WhatCanIGetViewModel that a subclass sets.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {

    public final View firstDivider;

    public final ConstraintLayout rootLayout;

    public final View secondDivider;

    public final View thirdDivider;

    public final TextView summaryText;

    public final TextView textEight;

    public final View fourthDivider;

    public final TextView hintText;

    public final ScrollView scrollView;

    public final SecondaryToolbar toolbar;

    public final ConstraintLayout contentLayout;

    public final TextView textFour;

    public final ProgressBar progressFour;

    public final FrameLayout overlayFrame;

    public final TextView textFive;

    public final TextView textOne;

    public final ProgressBar progressTwo;

    public final ProgressBar progressOne;

    public final ProgressBar progressThree;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textSix;

    public final ConstraintLayout footerLayout;

    public final TextView textSeven;

    public final View dividerView;

    protected WhatCanIGetViewModel mViewModel;

    /**
     * The parameter order differs from the field declaration order. A subclass must pass each view
     * in its parameter position, because four ProgressBars, eight TextViews and several plain
     * Views share types, and a swap compiles without error but binds the wrong view.
     */
    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider, SecondaryToolbar toolbar, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, ConstraintLayout contentLayout, ProgressBar progressOne, ProgressBar progressTwo, ProgressBar progressThree, ProgressBar progressFour, FrameLayout overlayFrame, ConstraintLayout footerLayout, TextView summaryText, TextView hintText, View dividerView, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.toolbar = toolbar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.contentLayout = contentLayout;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.progressFour = progressFour;
        this.overlayFrame = overlayFrame;
        this.footerLayout = footerLayout;
        this.summaryText = summaryText;
        this.hintText = hintText;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
    }

    @Deprecated
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes fragment_profile yields this binding type. Any other type throws
        // ClassCastException here.
        return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile, root, attachToRoot, bindingComponent);
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload.
        return ProfileFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(WhatCanIGetViewModel viewModel);
}
