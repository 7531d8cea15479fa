/*
 * Holds typed references to the views of the cart screen layout, so callers reach them directly
 * instead of searching by ID, and offers static entry points that inflate that layout through the
 * data-binding runtime. Concrete subclasses implement setPresenter and can keep the CartViewModel
 * in mPresenter for their binding logic. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with LayoutIds.cart; the three-argument form supplies the
 * default component from DataBindingUtil.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.cart.presentation.CartViewModel;

public abstract class AbstractCartBinding extends ViewDataBinding {

  /**
   * Abstract, so each concrete binding decides how the presenter reaches its views; the annotation
   * allows null, so implementations have to accept it.
   */
  public abstract void setPresenter(@Nullable CartViewModel presenter);

  /**
   * Protected so subclasses can hold the presenter passed to setPresenter; nothing in this class
   * reads or writes it.
   */
  protected CartViewModel mPresenter;
  @NonNull
  public final ConstraintLayout summaryContainer;
  @NonNull
  public final TextView storeAddressView;
  @NonNull
  public final TextView pickUpTimeView;
  @NonNull
  public final ConstraintLayout checkoutButton;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final TextView summaryTitleView;
  @NonNull
  public final ConstraintLayout bottomBar;
  @NonNull
  public final LinearLayout paymentMethodButton;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final ConstraintLayout eatInContainer;
  @NonNull
  public final SwitchCompat eatInSwitch;
  @NonNull
  public final TextInputEditText specialInstructionsInput;
  /**
   * A Guideline is an invisible positioning aid for ConstraintLayout, so this reference is useful
   * only for adjusting constraints, not for showing content.
   */
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextInputLayout specialInstructionsLayout;
  @NonNull
  public final ImageView editIcon;
  @NonNull
  public final ConstraintLayout eatInRestrictionContainer;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final TextView summaryDetailsView;
  @NonNull
  public final TextView pickUpAtView;
  @NonNull
  public final LinearLayout totalLayout;
  @NonNull
  public final TextView allergenView;
  @NonNull
  public final TextView eatInQuestionView;
  @NonNull
  public final TextView timeView;
  @NonNull
  public final AppCompatTextView warningView;
  @NonNull
  public final TextView paymentButtonView;
  /**
   * Declared with the common UI package's TextView rather than android.widget.TextView, as are
   * noteView and footnoteView, so code that casts or assigns these fields must use that type.
   */
  @NonNull
  public final com.gallavex.ui.common.TextView latestInfoView;
  @NonNull
  public final TextView collectionDetailsView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView totalView;
  @NonNull
  public final com.gallavex.ui.common.TextView noteView;
  @NonNull
  public final TextView pickUpFromView;
  @NonNull
  public final ConstraintLayout infoContainer;
  @NonNull
  public final AppCompatTextView warningLabelView;
  @NonNull
  public final TextView paymentMethodView;
  @NonNull
  public final TextView orderSummaryView;
  @NonNull
  public final com.gallavex.ui.common.TextView footnoteView;
  @NonNull
  public final TextView summaryPaymentMethodView;
  @NonNull
  public final ImageView clearIcon;
  @NonNull
  public final TextView taxesApplyView;

  /**
   * Receives views the data-binding runtime has already found and stores each one in its final
   * field; a subclass must pass them in exactly this parameter order, since many share the
   * TextView type and a swap would still compile.
   */
  protected AbstractCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout summaryContainer, @NonNull TextView storeAddressView,
      @NonNull TextView pickUpTimeView, @NonNull ConstraintLayout checkoutButton,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView summaryTitleView, @NonNull ConstraintLayout bottomBar,
      @NonNull LinearLayout paymentMethodButton, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ConstraintLayout eatInContainer, @NonNull SwitchCompat eatInSwitch,
      @NonNull TextInputEditText specialInstructionsInput, @NonNull Guideline guideline,
      @NonNull ImageView iconView, @NonNull TextInputLayout specialInstructionsLayout,
      @NonNull ImageView editIcon, @NonNull ConstraintLayout eatInRestrictionContainer,
      @NonNull RecyclerView recyclerList, @NonNull TextView summaryDetailsView,
      @NonNull TextView pickUpAtView, @NonNull LinearLayout totalLayout,
      @NonNull TextView allergenView, @NonNull TextView eatInQuestionView, @NonNull TextView timeView,
      @NonNull AppCompatTextView warningView, @NonNull TextView paymentButtonView,
      @NonNull com.gallavex.ui.common.TextView latestInfoView, @NonNull TextView collectionDetailsView,
      @NonNull NestedScrollView scrollView, @NonNull TextView totalView,
      @NonNull com.gallavex.ui.common.TextView noteView, @NonNull TextView pickUpFromView,
      @NonNull ConstraintLayout infoContainer, @NonNull AppCompatTextView warningLabelView,
      @NonNull TextView paymentMethodView, @NonNull TextView orderSummaryView,
      @NonNull com.gallavex.ui.common.TextView footnoteView, @NonNull TextView summaryPaymentMethodView,
      @NonNull ImageView clearIcon, @NonNull TextView taxesApplyView) {
    // Must run first: the superclass records the component and root and sizes its listener storage
    // from _localFieldCount, the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryContainer = summaryContainer;
    this.storeAddressView = storeAddressView;
    this.pickUpTimeView = pickUpTimeView;
    this.checkoutButton = checkoutButton;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.summaryTitleView = summaryTitleView;
    this.bottomBar = bottomBar;
    this.paymentMethodButton = paymentMethodButton;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.eatInContainer = eatInContainer;
    this.eatInSwitch = eatInSwitch;
    this.specialInstructionsInput = specialInstructionsInput;
    this.guideline = guideline;
    this.iconView = iconView;
    this.specialInstructionsLayout = specialInstructionsLayout;
    this.editIcon = editIcon;
    this.eatInRestrictionContainer = eatInRestrictionContainer;
    this.recyclerList = recyclerList;
    this.summaryDetailsView = summaryDetailsView;
    this.pickUpAtView = pickUpAtView;
    this.totalLayout = totalLayout;
    this.allergenView = allergenView;
    this.eatInQuestionView = eatInQuestionView;
    this.timeView = timeView;
    this.warningView = warningView;
    this.paymentButtonView = paymentButtonView;
    this.latestInfoView = latestInfoView;
    this.collectionDetailsView = collectionDetailsView;
    this.scrollView = scrollView;
    this.totalView = totalView;
    this.noteView = noteView;
    this.pickUpFromView = pickUpFromView;
    this.infoContainer = infoContainer;
    this.warningLabelView = warningLabelView;
    this.paymentMethodView = paymentMethodView;
    this.orderSummaryView = orderSummaryView;
    this.footnoteView = footnoteView;
    this.summaryPaymentMethodView = summaryPaymentMethodView;
    this.clearIcon = clearIcon;
    this.taxesApplyView = taxesApplyView;
  }

  /**
   * Uses the app-wide default component, so any DataBindingComponent registered through
   * DataBindingUtil.setDefaultComponent applies to this inflation.
   */
  @NonNull
  public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated so callers prefer the overload without a component; it still works, and the other
   * overload delegates to it.
   */
  @Deprecated
  @NonNull
  public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.cart into root, attaching only when attachToRoot is true,
    // and returns the binding the data-binding mapper creates for that layout; the generic type
    // argument assumes the mapper returns an AbstractCartBinding.
    return ViewDataBinding.<AbstractCartBinding>inflateInternal(inflater, LayoutIds.cart, root,
        attachToRoot, component);
  }
}
