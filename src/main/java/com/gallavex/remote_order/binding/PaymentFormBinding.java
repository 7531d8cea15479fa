package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.base.masked_edit_text.MaskedEditText;
import com.gallavex.remote_order.R;
import com.gallavex.remote_order.payment.presentation.PaymentViewModel;

/**
 * Holds every view of R.layout.payment_form as a field. The concrete subclass fills them in and
 * takes the view model through setPayment.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout billingLayout;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final MaskedEditText cardNumberInput;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaskedEditText expiryInput;

  @NonNull
  public final TextView expiryLabel;

  @NonNull
  public final TextInputLayout expiryLayout;

  @NonNull
  public final MaskedEditText cvvInput;

  @NonNull
  public final TextView cvvLabel;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ImageView summaryIcon;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout feeLayout;

  @NonNull
  public final ImageView feeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final AppCompatCheckBox saveCardCheckBox;

  @NonNull
  public final TextView termsText;

  /**
   * errorText, secondaryText and stateLabel are com.gallavex.ui.common.TextView, not
   * android.widget.TextView. The layout must declare that same class for these views.
   */
  @NonNull
  public final com.gallavex.ui.common.TextView errorText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView payButtonText;

  @NonNull
  public final com.gallavex.ui.common.TextView secondaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView zipLabel;

  @NonNull
  public final TextView zipText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final com.gallavex.ui.common.TextView stateLabel;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final View overlayView;

  /**
   * The bound payment view model. It may be null.
   */
  @Bindable
  protected PaymentViewModel mPayment;

  /**
   * Parameter order is fixed by the subclass call. Swapping two views of the same type still
   * compiles but wires the wrong view to the field.
   */
  protected PaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, ConstraintLayout contentLayout, ProgressBar loadingBar,
      ConstraintLayout cardLayout, ConstraintLayout billingLayout, LinearLayout actionRow,
      TextView cardNumberLabel, MaskedEditText cardNumberInput, Guideline midGuideline,
      TextInputLayout cardNumberLayout, ImageView cardIcon, MaskedEditText expiryInput,
      TextView expiryLabel, TextInputLayout expiryLayout, MaskedEditText cvvInput, TextView cvvLabel,
      TextInputLayout cvvLayout, View topDivider, View bottomDivider, ImageView infoIcon,
      ImageView helpIcon, TextView amountText, TextView totalText, ConstraintLayout summaryLayout,
      ImageView summaryIcon, ConstraintLayout promoLayout, TextView promoText,
      ConstraintLayout tipLayout, TextView tipText, ConstraintLayout feeLayout, ImageView feeIcon,
      ImageView arrowIcon, TextView feeText, TextView subtotalText, TextView taxText,
      AppCompatCheckBox saveCardCheckBox, TextView termsText, com.gallavex.ui.common.TextView errorText,
      TextView noteText, ScrollView scrollView, TextView payButtonText,
      com.gallavex.ui.common.TextView secondaryText, TextView footerText, ConstraintLayout footerLayout,
      ConstraintLayout buttonLayout, TextView buttonText, ImageView buttonIcon, TextView zipLabel,
      TextView zipText, TextView stateText, com.gallavex.ui.common.TextView stateLabel,
      TextView countryText, TextView countryLabel, ImageView flagIcon, View overlayView) {
    // _localFieldCount is how many observables the subclass watches. It is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.cardLayout = cardLayout;
    this.billingLayout = billingLayout;
    this.actionRow = actionRow;
    this.cardNumberLabel = cardNumberLabel;
    this.cardNumberInput = cardNumberInput;
    this.midGuideline = midGuideline;
    this.cardNumberLayout = cardNumberLayout;
    this.cardIcon = cardIcon;
    this.expiryInput = expiryInput;
    this.expiryLabel = expiryLabel;
    this.expiryLayout = expiryLayout;
    this.cvvInput = cvvInput;
    this.cvvLabel = cvvLabel;
    this.cvvLayout = cvvLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.infoIcon = infoIcon;
    this.helpIcon = helpIcon;
    this.amountText = amountText;
    this.totalText = totalText;
    this.summaryLayout = summaryLayout;
    this.summaryIcon = summaryIcon;
    this.promoLayout = promoLayout;
    this.promoText = promoText;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.feeLayout = feeLayout;
    this.feeIcon = feeIcon;
    this.arrowIcon = arrowIcon;
    this.feeText = feeText;
    this.subtotalText = subtotalText;
    this.taxText = taxText;
    this.saveCardCheckBox = saveCardCheckBox;
    this.termsText = termsText;
    this.errorText = errorText;
    this.noteText = noteText;
    this.scrollView = scrollView;
    this.payButtonText = payButtonText;
    this.secondaryText = secondaryText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.buttonIcon = buttonIcon;
    this.zipLabel = zipLabel;
    this.zipText = zipText;
    this.stateText = stateText;
    this.stateLabel = stateLabel;
    this.countryText = countryText;
    this.countryLabel = countryLabel;
    this.flagIcon = flagIcon;
    this.overlayView = overlayView;
  }

  /**
   * Null is accepted and clears the bound view model.
   */
  public abstract void setPayment(@Nullable PaymentViewModel payment);

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only supplies layout
    // parameters. The cast holds only while payment_form binds to a subclass of this class.
    return (PaymentFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_form, root, attachToRoot, component);
  }
};
