/*
 * Declares the view references and the bindable PaymentViewModel for the payment_form layout. A
 * concrete subclass passes every view to the protected constructor and implements setPayment.
 * Callers get an instance through inflate, which inflates R.layout.payment_form through the data
 * binding runtime and casts the result to this type. The fields are final and assigned once in the
 * constructor, so they keep pointing at the views found at inflation.
 */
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
 * Abstract because setPayment is left to the subclass; this type only fixes the set of fields and
 * the inflate entry points.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView howToPayTitle;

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
  public final TextView cardNumberErrorLabel;

  /**
   * cardNumberInput, expiryDateInput and cvvInput all use MaskedEditText from the shared base
   * package rather than a plain EditText, and each has its own TextInputLayout.
   */
  @NonNull
  public final MaskedEditText cardNumberInput;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; holding it lets code read or move
   * the position that other views are constrained to.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final ImageView debitCardIcon;

  @NonNull
  public final MaskedEditText expiryDateInput;

  @NonNull
  public final TextView expiryDateErrorLabel;

  @NonNull
  public final TextInputLayout expiryDateLayout;

  @NonNull
  public final MaskedEditText cvvInput;

  @NonNull
  public final TextView cvvErrorLabel;

  @NonNull
  public final TextInputLayout cvvLayout;

  /**
   * topDivider, bottomDivider and overlayView are typed only as View, so no subclass-specific
   * methods are available on them without a cast.
   */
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
  public final ConstraintLayout cardDetailsLayout;

  @NonNull
  public final TextView orderSummaryTitle;

  @NonNull
  public final ConstraintLayout payButtonLayout;

  @NonNull
  public final TextView addDebitCardLabel;

  @NonNull
  public final ConstraintLayout payPalOptionLayout;

  @NonNull
  public final ImageView feeIcon;

  @NonNull
  public final ImageView payPalIcon;

  @NonNull
  public final TextView payPalLabel;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView cartSummaryLabel;

  @NonNull
  public final AppCompatCheckBox saveCardCheckBox;

  @NonNull
  public final TextView addCardLabel;

  /**
   * discountLabel, secondaryText and stateLabel are com.gallavex.ui.common.TextView, not
   * android.widget.TextView. The layout must declare that same class for these views.
   */
  @NonNull
  public final com.gallavex.ui.common.TextView discountLabel;

  @NonNull
  public final TextView discountValueLabel;

  /**
   * A ScrollView allows only one direct child, so everything that scrolls must sit inside a single
   * container.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView secureCheckoutLabel;

  @NonNull
  public final com.gallavex.ui.common.TextView secondaryText;

  @NonNull
  public final TextView subtotalValueLabel;

  @NonNull
  public final ConstraintLayout cardSuccessLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView termsLinkLabel;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView addOrChangeLabel;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalValueLabel;

  @NonNull
  public final com.gallavex.ui.common.TextView stateLabel;

  @NonNull
  public final TextView taxValueLabel;

  @NonNull
  public final TextView payLabel;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final View overlayView;

  /**
   * Bindable, so the subclass's setPayment can store the model here and notify observers; it stays
   * null until set.
   */
  @Bindable
  protected PaymentViewModel paymentModel;

  /**
   * The argument order is fixed, and the subclass must pass views in exactly this order; swapping
   * two views of the same type, such as two TextViews, still compiles but wires the wrong view to
   * each field.
   */
  protected PaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView howToPayTitle, ConstraintLayout contentLayout, ProgressBar loadingBar,
      ConstraintLayout cardLayout, ConstraintLayout billingLayout, LinearLayout actionRow,
      TextView cardNumberErrorLabel, MaskedEditText cardNumberInput, Guideline midGuideline,
      TextInputLayout cardNumberLayout, ImageView debitCardIcon, MaskedEditText expiryDateInput,
      TextView expiryDateErrorLabel, TextInputLayout expiryDateLayout, MaskedEditText cvvInput, TextView cvvErrorLabel,
      TextInputLayout cvvLayout, View topDivider, View bottomDivider, ImageView infoIcon,
      ImageView helpIcon, TextView amountText, TextView totalText, ConstraintLayout summaryLayout,
      ImageView summaryIcon, ConstraintLayout cardDetailsLayout, TextView orderSummaryTitle,
      ConstraintLayout payButtonLayout, TextView addDebitCardLabel, ConstraintLayout payPalOptionLayout, ImageView feeIcon,
      ImageView payPalIcon, TextView payPalLabel, TextView termsLabel, TextView cartSummaryLabel,
      AppCompatCheckBox saveCardCheckBox, TextView addCardLabel, com.gallavex.ui.common.TextView discountLabel,
      TextView discountValueLabel, ScrollView scrollView, TextView secureCheckoutLabel,
      com.gallavex.ui.common.TextView secondaryText, TextView subtotalValueLabel, ConstraintLayout cardSuccessLayout,
      ConstraintLayout buttonLayout, TextView termsLinkLabel, ImageView buttonIcon, TextView addOrChangeLabel,
      TextView totalTitle, TextView totalValueLabel, com.gallavex.ui.common.TextView stateLabel,
      TextView taxValueLabel, TextView payLabel, ImageView flagIcon, View overlayView) {
    // _localFieldCount tells the runtime how many observable fields the subclass registers for
    // change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.howToPayTitle = howToPayTitle;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.cardLayout = cardLayout;
    this.billingLayout = billingLayout;
    this.actionRow = actionRow;
    this.cardNumberErrorLabel = cardNumberErrorLabel;
    this.cardNumberInput = cardNumberInput;
    this.midGuideline = midGuideline;
    this.cardNumberLayout = cardNumberLayout;
    this.debitCardIcon = debitCardIcon;
    this.expiryDateInput = expiryDateInput;
    this.expiryDateErrorLabel = expiryDateErrorLabel;
    this.expiryDateLayout = expiryDateLayout;
    this.cvvInput = cvvInput;
    this.cvvErrorLabel = cvvErrorLabel;
    this.cvvLayout = cvvLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.infoIcon = infoIcon;
    this.helpIcon = helpIcon;
    this.amountText = amountText;
    this.totalText = totalText;
    this.summaryLayout = summaryLayout;
    this.summaryIcon = summaryIcon;
    this.cardDetailsLayout = cardDetailsLayout;
    this.orderSummaryTitle = orderSummaryTitle;
    this.payButtonLayout = payButtonLayout;
    this.addDebitCardLabel = addDebitCardLabel;
    this.payPalOptionLayout = payPalOptionLayout;
    this.feeIcon = feeIcon;
    this.payPalIcon = payPalIcon;
    this.payPalLabel = payPalLabel;
    this.termsLabel = termsLabel;
    this.cartSummaryLabel = cartSummaryLabel;
    this.saveCardCheckBox = saveCardCheckBox;
    this.addCardLabel = addCardLabel;
    this.discountLabel = discountLabel;
    this.discountValueLabel = discountValueLabel;
    this.scrollView = scrollView;
    this.secureCheckoutLabel = secureCheckoutLabel;
    this.secondaryText = secondaryText;
    this.subtotalValueLabel = subtotalValueLabel;
    this.cardSuccessLayout = cardSuccessLayout;
    this.buttonLayout = buttonLayout;
    this.termsLinkLabel = termsLinkLabel;
    this.buttonIcon = buttonIcon;
    this.addOrChangeLabel = addOrChangeLabel;
    this.totalTitle = totalTitle;
    this.totalValueLabel = totalValueLabel;
    this.stateLabel = stateLabel;
    this.taxValueLabel = taxValueLabel;
    this.payLabel = payLabel;
    this.flagIcon = flagIcon;
    this.overlayView = overlayView;
  }

  /**
   * The concrete subclass implements this and decides how the model reaches the views.
   */
  public abstract void setPayment(@Nullable PaymentViewModel payment);

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default component was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and with a null root no parent
    // layout params are applied. The cast assumes the binding class for payment_form is a
    // PaymentFormBinding subclass and throws ClassCastException otherwise.
    return (PaymentFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_form, root, attachToRoot, component);
  }
};
