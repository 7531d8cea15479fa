/*
 * Declares the data-binding base for a profile form layout, exposing typed references to its text
 * fields, containers, guidelines, switches, checkbox and footer views, plus a PreferencesViewModel
 * slot. A subclass locates the views, passes them through the constructor and implements
 * `setModel` and the binding logic; this class only stores what it receives. Both `inflate`
 * overloads reach ViewDataBinding.inflateInternal with LayoutIds.profileForm, and the result is
 * cast to this type.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.preferences.PreferencesViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.Button submitButton;
    /**
     * CountryCodePicker comes from the com.hbb20 library, so this binding cannot compile or load
     * without that library.
     */
    @NonNull
    public final com.hbb20.CountryCodePicker countryPicker;
    @NonNull
    public final android.widget.FrameLayout phoneContainer;
    @NonNull
    public final android.widget.FrameLayout emailContainer;
    /**
     * Guidelines are ConstraintLayout positioning helpers with no visible content; they are
     * exposed like any other view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final android.widget.LinearLayout optionsContainer;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout formContainer;
    @NonNull
    public final com.gallavex.ui.common.TextView helperText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    /**
     * Of the name fields, only the first name has its TextInputEditText exposed. For the last
     * name, only the TextInputLayout wrapper is available here.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final android.view.View dividerMiddle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addressContainer;
    @NonNull
    public final com.gallavex.ui.common.TextView addressHelperText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cityContainer;
    @NonNull
    public final android.widget.TextView cityLabel;
    /**
     * Eight SwitchCompat fields run from marketingSwitch to termsSwitch. Any link between them and
     * the model's values is made in the subclass's bindings, not here.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat marketingSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat newsletterSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat smsSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat emailSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pushSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat callSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mailSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat termsSwitch;
    @NonNull
    public final android.widget.TextView termsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox termsCheckBox;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * What errorText and footerText show is decided by binding code outside this class; here they
     * are only references.
     */
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.LinearLayout footerContainer;
    /**
     * Left for the subclass's `setModel` to assign; nothing in this class writes it.
     */
    protected PreferencesViewModel model;

    /**
     * _bindingComponent and _localFieldCount go straight to ViewDataBinding, where the count sets
     * how many observable slots the subclass may register. The remaining arguments map one-to-one,
     * in order, onto the fields of the same names.
     */
    protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView labelText
        , android.widget.Button submitButton
        , com.hbb20.CountryCodePicker countryPicker
        , android.widget.FrameLayout phoneContainer
        , android.widget.FrameLayout emailContainer
        , androidx.constraintlayout.widget.Guideline topGuideline
        , android.widget.LinearLayout optionsContainer
        , android.view.View dividerTop
        , androidx.constraintlayout.widget.ConstraintLayout formContainer
        , com.gallavex.ui.common.TextView helperText
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputEditText firstNameEdit
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , android.view.View dividerMiddle
        , androidx.constraintlayout.widget.ConstraintLayout addressContainer
        , com.gallavex.ui.common.TextView addressHelperText
        , androidx.constraintlayout.widget.ConstraintLayout cityContainer
        , android.widget.TextView cityLabel
        , androidx.appcompat.widget.SwitchCompat marketingSwitch
        , androidx.appcompat.widget.SwitchCompat newsletterSwitch
        , androidx.appcompat.widget.SwitchCompat smsSwitch
        , androidx.appcompat.widget.SwitchCompat emailSwitch
        , androidx.appcompat.widget.SwitchCompat pushSwitch
        , androidx.appcompat.widget.SwitchCompat callSwitch
        , androidx.appcompat.widget.SwitchCompat mailSwitch
        , androidx.appcompat.widget.SwitchCompat termsSwitch
        , android.widget.TextView termsText
        , androidx.appcompat.widget.AppCompatCheckBox termsCheckBox
        , android.widget.TextView footerText
        , android.widget.TextView errorText
        , android.widget.LinearLayout footerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.submitButton = submitButton;
        this.countryPicker = countryPicker;
        this.phoneContainer = phoneContainer;
        this.emailContainer = emailContainer;
        this.topGuideline = topGuideline;
        this.optionsContainer = optionsContainer;
        this.dividerTop = dividerTop;
        this.formContainer = formContainer;
        this.helperText = helperText;
        this.bottomGuideline = bottomGuideline;
        this.firstNameLayout = firstNameLayout;
        this.firstNameEdit = firstNameEdit;
        this.lastNameLayout = lastNameLayout;
        this.dividerMiddle = dividerMiddle;
        this.addressContainer = addressContainer;
        this.addressHelperText = addressHelperText;
        this.cityContainer = cityContainer;
        this.cityLabel = cityLabel;
        this.marketingSwitch = marketingSwitch;
        this.newsletterSwitch = newsletterSwitch;
        this.smsSwitch = smsSwitch;
        this.emailSwitch = emailSwitch;
        this.pushSwitch = pushSwitch;
        this.callSwitch = callSwitch;
        this.mailSwitch = mailSwitch;
        this.termsSwitch = termsSwitch;
        this.termsText = termsText;
        this.termsCheckBox = termsCheckBox;
        this.footerText = footerText;
        this.errorText = errorText;
        this.footerContainer = footerContainer;
    }

    /**
     * Implemented by the subclass; the annotation allows null, so implementations must cope with a
     * cleared model.
     */
    public abstract void setModel(@Nullable PreferencesViewModel model);

    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so any custom component installed
        // there takes effect for this layout too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If the layout's binding is not a ProfileFormBinding subclass, the cast throws
        // ClassCastException.
        return (ProfileFormBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.profileForm, root, attachToRoot, component);
    }
}
