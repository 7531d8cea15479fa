/*
 * Declares the binding for the layout identified by LayoutIds.layout. It holds final references to
 * that layout's buttons, text views, input fields, toolbar, progress bar and containers, and the
 * constructor sets each of them once. It also has a view-model slot that a concrete subclass fills
 * through setViewModel. The static inflate methods inflate that layout and return the matching
 * binding, and the three-argument form delegates using the library's default component.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.claimpoints.ClaimPointsViewModel;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class LoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final SecondaryToolbar toolbar;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView messageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This class never writes this field, so only a subclass's setViewModel can fill it; until then
   * it stays null.
   */
  protected ClaimPointsViewModel mViewModel;

  protected LoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ConstraintLayout contentLayout, Button cancelButton, TextView titleView,
      TextView subtitleView, TextView labelView, TextView valueView, ConstraintLayout footerLayout,
      ImageView logoImage, TextInputEditText nameInput, TextInputEditText emailInput,
      TextInputEditText phoneInput, TextInputEditText confirmInput, TextInputEditText codeInput,
      ConstraintLayout formLayout, SecondaryToolbar toolbar, LinearLayout buttonsLayout,
      ProgressBar progressBar, android.widget.TextView messageView, ConstraintLayout rootLayout) {
    // The base class receives the binding component, the inflated root and the count of observable
    // local fields it must watch for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    // Every view field is final and marked non-null, so the caller must pass a real view for each
    // argument; nothing here checks for null.
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.confirmInput = confirmInput;
    this.codeInput = codeInput;
    this.formLayout = formLayout;
    this.toolbar = toolbar;
    this.buttonsLayout = buttonsLayout;
    this.progressBar = progressBar;
    this.messageView = messageView;
    this.rootLayout = rootLayout;
  }

  /**
   * This is abstract so the concrete binding decides how to store the model and which views react
   * to it; the annotation allows null, for example to detach the model.
   */
  public abstract void setViewModel(@Nullable ClaimPointsViewModel viewModel);

  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes whatever DataBindingUtil holds as its default component, which is null unless
    // one was registered with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource into root, attaches it only when attachToRoot
    // is true, and returns the binding typed as LoyaltyBinding.
    return ViewDataBinding.<LoyaltyBinding>inflateInternal(inflater, LayoutIds.layout, root, attachToRoot, component);
  }
}
