/*
 * Defines the abstract data-binding base for the profileBase layout, and callers get its concrete
 * subclass through inflate. Both inflate overloads pass the layout id and a binding component to
 * ViewDataBinding.inflateInternal, which builds that subclass. The subclass hands every view it
 * found to the protected constructor, which stores each one in a public final field so fragment
 * code can use it directly. Callers then pass a SignUpViewModel to setViewModel, and the subclass
 * decides how the model is stored and used. Unlike the view-binding classes beside it, this class
 * has no bind method of its own.
 */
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
public abstract class FragmentSignUpBinding extends ViewDataBinding {

    /**
     * This stays null until setViewModel is called, so subclass binding code must handle a missing
     * model.
     */
    @Nullable
    protected SignUpViewModel viewModel;

    /**
     * None of these fields has a nullness annotation, and the constructor checks nothing, so each
     * field is non-null only if the subclass passed a non-null argument.
     */
    public final TextView authTerms;
    public final Button nextButton;
    public final ConstraintLayout cardDetailsLayout;
    public final ImageView cardImage;
    public final TextView plasticCardLabel;
    public final TextInputEditText confirmPasswordEdit;
    public final TextInputLayout confirmPasswordLayout;
    public final Button confirmPasswordShowButton;
    public final LinearLayout actionsLayout;
    /**
     * countrySpinner is an AppCompatSpinner, so code that reads or sets its value must use the
     * Spinner selection API, not setText.
     */
    public final AppCompatSpinner countrySpinner;
    public final TextView countryLabel;
    public final FrameLayout dateOfBirthField;
    public final LinearLayout formLayout;
    public final View dividerOne;
    public final LinearLayout linksLayout;
    public final Guideline startGuideline;
    public final ImageView arrowView;
    public final LinearLayout footerLayout;
    public final View loginActiveIndicator;
    public final ConstraintLayout loginTab;
    /**
     * ctaText and bannerText use the app's own com.gallavex.ui.common.TextView. It is written
     * fully qualified because the plain name TextView in this file already means
     * android.widget.TextView.
     */
    public final com.gallavex.ui.common.TextView ctaText;
    public final Guideline endGuideline;
    public final TextInputEditText passwordEdit;
    public final TextInputLayout passwordLayout;
    public final Button passwordShowButton;
    public final View registrationActiveIndicator;
    public final ConstraintLayout bannerLayout;
    public final com.gallavex.ui.common.TextView bannerText;
    public final ConstraintLayout checkboxLayout;
    public final SwitchCompat termsSwitch;
    public final TextView detailsTitle;
    public final TextView termsLabel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. Each view argument
     * is stored once, exactly as given, and never reassigned.
     */
    protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView authTerms,
                                 Button nextButton,
                                 ConstraintLayout cardDetailsLayout,
                                 ImageView cardImage,
                                 TextView plasticCardLabel,
                                 TextInputEditText confirmPasswordEdit,
                                 TextInputLayout confirmPasswordLayout,
                                 Button confirmPasswordShowButton,
                                 LinearLayout actionsLayout,
                                 AppCompatSpinner countrySpinner,
                                 TextView countryLabel,
                                 FrameLayout dateOfBirthField,
                                 LinearLayout formLayout,
                                 View dividerOne,
                                 LinearLayout linksLayout,
                                 Guideline startGuideline,
                                 ImageView arrowView,
                                 LinearLayout footerLayout,
                                 View loginActiveIndicator,
                                 ConstraintLayout loginTab,
                                 com.gallavex.ui.common.TextView ctaText,
                                 Guideline endGuideline,
                                 TextInputEditText passwordEdit,
                                 TextInputLayout passwordLayout,
                                 Button passwordShowButton,
                                 View registrationActiveIndicator,
                                 ConstraintLayout bannerLayout,
                                 com.gallavex.ui.common.TextView bannerText,
                                 ConstraintLayout checkboxLayout,
                                 SwitchCompat termsSwitch,
                                 TextView detailsTitle,
                                 TextView termsLabel) {
        // The super call keeps the binding component and the root view. ViewDataBinding uses
        // _localFieldCount to size its table of observed-field listeners, so the number must match
        // what the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameters one for one. Adding a view means adding a
        // parameter, a field and an assignment together, and updating the subclass call that
        // passes the views in this order.
        this.authTerms = authTerms;
        this.nextButton = nextButton;
        this.cardDetailsLayout = cardDetailsLayout;
        this.cardImage = cardImage;
        this.plasticCardLabel = plasticCardLabel;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.confirmPasswordShowButton = confirmPasswordShowButton;
        this.actionsLayout = actionsLayout;
        this.countrySpinner = countrySpinner;
        this.countryLabel = countryLabel;
        this.dateOfBirthField = dateOfBirthField;
        this.formLayout = formLayout;
        this.dividerOne = dividerOne;
        this.linksLayout = linksLayout;
        this.startGuideline = startGuideline;
        this.arrowView = arrowView;
        this.footerLayout = footerLayout;
        this.loginActiveIndicator = loginActiveIndicator;
        this.loginTab = loginTab;
        this.ctaText = ctaText;
        this.endGuideline = endGuideline;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.passwordShowButton = passwordShowButton;
        this.registrationActiveIndicator = registrationActiveIndicator;
        this.bannerLayout = bannerLayout;
        this.bannerText = bannerText;
        this.checkboxLayout = checkboxLayout;
        this.termsSwitch = termsSwitch;
        this.detailsTitle = detailsTitle;
        this.termsLabel = termsLabel;
    }

    /**
     * Accepts null, so a subclass implementation must cope with having no model, both before the
     * first call and after null is passed.
     */
    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    /**
     * Forwards to the deprecated four-argument overload with DataBindingUtil's default component.
     * That component is null unless one has been set, and null is accepted downstream.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This uses the app-wide default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component reaches inflateInternal unchanged and arrives in the generated subclass as
     * _bindingComponent.
     */
    @Deprecated
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The explicit type argument makes the compiler cast the generic result to
        // FragmentSignUpBinding on return. If the binding built for profileBase is some other
        // class, the call fails right here with ClassCastException.
        return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, LayoutIds.profileBase, parent, attachToParent, component);
    }
}
