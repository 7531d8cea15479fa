package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.signup.SignUpViewModel;

/**
 * Abstract data-binding base for the profile base layout. It holds the layout's views as final
 * public fields and the nullable sign-up view model; subclasses supply setViewModel and the
 * binding logic.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    /**
     * This stays null until setViewModel is called, so subclass binding code must handle a missing
     * model.
     */
    @Nullable
    protected SignUpViewModel viewModel;

    public final TextView headerText;
    public final Button primaryButton;
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final Button secondaryButton;
    public final LinearLayout actionsLayout;
    public final AppCompatSpinner countrySpinner;
    public final TextView errorText;
    public final FrameLayout progressContainer;
    public final LinearLayout formLayout;
    public final View dividerOne;
    public final LinearLayout linksLayout;
    public final Guideline startGuideline;
    public final ImageView arrowView;
    public final LinearLayout footerLayout;
    public final View dividerTwo;
    public final ConstraintLayout contentLayout;
    public final com.gallavex.ui.common.TextView ctaText;
    public final Guideline endGuideline;
    public final TextInputEditText secondaryEdit;
    public final TextInputLayout secondaryLayout;
    public final Button tertiaryButton;
    public final View dividerThree;
    public final ConstraintLayout bannerLayout;
    public final com.gallavex.ui.common.TextView bannerText;
    public final ConstraintLayout checkboxLayout;
    public final SwitchCompat marketingSwitch;
    public final TextView footnoteText;
    public final TextView hintText;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. Each view argument
     * is stored once, exactly as given, and never reassigned.
     */
    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView headerText,
                                 Button primaryButton,
                                 ConstraintLayout headerLayout,
                                 ImageView iconView,
                                 TextView subtitleText,
                                 TextInputEditText inputEdit,
                                 TextInputLayout inputLayout,
                                 Button secondaryButton,
                                 LinearLayout actionsLayout,
                                 AppCompatSpinner countrySpinner,
                                 TextView errorText,
                                 FrameLayout progressContainer,
                                 LinearLayout formLayout,
                                 View dividerOne,
                                 LinearLayout linksLayout,
                                 Guideline startGuideline,
                                 ImageView arrowView,
                                 LinearLayout footerLayout,
                                 View dividerTwo,
                                 ConstraintLayout contentLayout,
                                 com.gallavex.ui.common.TextView ctaText,
                                 Guideline endGuideline,
                                 TextInputEditText secondaryEdit,
                                 TextInputLayout secondaryLayout,
                                 Button tertiaryButton,
                                 View dividerThree,
                                 ConstraintLayout bannerLayout,
                                 com.gallavex.ui.common.TextView bannerText,
                                 ConstraintLayout checkboxLayout,
                                 SwitchCompat marketingSwitch,
                                 TextView footnoteText,
                                 TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.primaryButton = primaryButton;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.secondaryButton = secondaryButton;
        this.actionsLayout = actionsLayout;
        this.countrySpinner = countrySpinner;
        this.errorText = errorText;
        this.progressContainer = progressContainer;
        this.formLayout = formLayout;
        this.dividerOne = dividerOne;
        this.linksLayout = linksLayout;
        this.startGuideline = startGuideline;
        this.arrowView = arrowView;
        this.footerLayout = footerLayout;
        this.dividerTwo = dividerTwo;
        this.contentLayout = contentLayout;
        this.ctaText = ctaText;
        this.endGuideline = endGuideline;
        this.secondaryEdit = secondaryEdit;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryButton = tertiaryButton;
        this.dividerThree = dividerThree;
        this.bannerLayout = bannerLayout;
        this.bannerText = bannerText;
        this.checkboxLayout = checkboxLayout;
        this.marketingSwitch = marketingSwitch;
        this.footnoteText = footnoteText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @NonNull
    public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This uses the app-wide default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ProfileBaseBinding>inflateInternal(inflater, LayoutIds.profileBase, parent, attachToParent, component);
    }
}
