/*
 * Abstract data-binding base for the fragmentLogin layout, holding thirteen view references and
 * the LoginViewModel that the layout's expressions read. inflate passes the app-wide default
 * component to inflateWithComponent, which has ViewDataBinding inflate LayoutIds.fragmentLogin and
 * casts what comes back. The returned subclass fills the view fields through the protected
 * constructor. After inflating, callers hand over the model with setViewModel.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.login.presentation.LoginViewModel;
import com.gallavex.ui.common.TextView;

/**
 * The concrete subclass creates the views and implements setViewModel; this class only holds the
 * bound views.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once by the constructor, which receives the views in
   * declaration order.
   */
  @NonNull

  public final Button loginButton;

  @NonNull

  public final TextInputEditText emailInput;

  @NonNull

  public final Button registerButton;

  @NonNull

  public final View loginActiveIndicator;

  @NonNull

  public final ConstraintLayout container;

  @NonNull

  public final TextView titleText;

  @NonNull

  public final TextInputEditText passwordInput;

  @NonNull

  public final TextInputLayout passwordLayout;

  @NonNull

  public final Button forgotButton;

  @NonNull

  public final View registrationActiveIndicator;

  @NonNull

  public final ConstraintLayout footerLayout;

  @NonNull

  public final TextView messageText;

  @NonNull

  public final ConstraintLayout screenSwitcher;

  /**
   * Bound expressions read this field; set it through setViewModel so they are updated.
   */
  @Bindable
  protected LoginViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and must match what the concrete subclass
   * observes.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextInputEditText emailInput, Button registerButton, View loginActiveIndicator,
      ConstraintLayout container, TextView titleText, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, Button forgotButton, View registrationActiveIndicator,
      ConstraintLayout footerLayout, TextView messageText, ConstraintLayout screenSwitcher) {
    // super has to run first, as Java requires, and it gets the component, root and observed-field
    // count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored as passed, with no checks here; the annotations describe what the
    // subclass is expected to supply.
    this.loginButton = loginButton;
    this.emailInput = emailInput;
    this.registerButton = registerButton;
    this.loginActiveIndicator = loginActiveIndicator;
    this.container = container;
    this.titleText = titleText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.forgotButton = forgotButton;
    this.registrationActiveIndicator = registrationActiveIndicator;
    this.footerLayout = footerLayout;
    this.messageText = messageText;
    this.screenSwitcher = screenSwitcher;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Deprecated, yet the non-deprecated inflate calls it, so it remains the one place that reaches
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the mapper for fragmentLogin returns a FragmentLoginBinding; any other type
    // throws ClassCastException.
    return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentLogin, root, attachToRoot, component);
  }

  /**
   * root may be null; with attachToRoot false, the new view is returned unattached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default component; pass a different one through inflateWithComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
