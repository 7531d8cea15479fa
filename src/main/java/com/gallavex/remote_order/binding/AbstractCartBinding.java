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

/**
 * Base data binding for the cart layout. Subclasses implement setPresenter and pass every view
 * through the constructor. The fields are non-null, so the layout must contain each of these
 * views.
 */
public abstract class AbstractCartBinding extends ViewDataBinding {

  /**
   * Receives the cart view model, which may be null.
   */
  public abstract void setPresenter(@Nullable CartViewModel presenter);

  protected CartViewModel presenter;
  @NonNull
  public final ConstraintLayout content;
  @NonNull
  public final TextView addressView;
  @NonNull
  public final TextView statusView;
  @NonNull
  public final ConstraintLayout formLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final TextView summaryView;
  @NonNull
  public final ConstraintLayout bottomBar;
  @NonNull
  public final LinearLayout actionsLayout;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final SwitchCompat switchView;
  @NonNull
  public final TextInputEditText inputField;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final ImageView editIcon;
  @NonNull
  public final ConstraintLayout emptyLayout;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final TextView discountView;
  @NonNull
  public final TextView deliveryView;
  @NonNull
  public final LinearLayout totalLayout;
  @NonNull
  public final TextView helperView;
  @NonNull
  public final TextView messageView;
  @NonNull
  public final TextView timeView;
  @NonNull
  public final AppCompatTextView couponView;
  @NonNull
  public final TextView feeView;
  @NonNull
  public final com.gallavex.ui.common.TextView infoView;
  @NonNull
  public final TextView headerView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView totalLabel;
  @NonNull
  public final com.gallavex.ui.common.TextView noteView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final ConstraintLayout toolbarLayout;
  @NonNull
  public final AppCompatTextView hintView;
  @NonNull
  public final TextView promoView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final com.gallavex.ui.common.TextView footnoteView;
  @NonNull
  public final TextView promoDetail;
  @NonNull
  public final ImageView clearIcon;
  @NonNull
  public final TextView taxView;

  /**
   * Parameters follow the field order exactly. Many adjacent parameters share a type, mostly
   * TextView, so swapping two arguments still compiles but binds the wrong views.
   */
  protected AbstractCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout content, @NonNull TextView addressView,
      @NonNull TextView statusView, @NonNull ConstraintLayout formLayout,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView summaryView, @NonNull ConstraintLayout bottomBar,
      @NonNull LinearLayout actionsLayout, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ConstraintLayout contentLayout, @NonNull SwitchCompat switchView,
      @NonNull TextInputEditText inputField, @NonNull Guideline guideline,
      @NonNull ImageView iconView, @NonNull TextInputLayout inputLayout,
      @NonNull ImageView editIcon, @NonNull ConstraintLayout emptyLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView discountView,
      @NonNull TextView deliveryView, @NonNull LinearLayout totalLayout,
      @NonNull TextView helperView, @NonNull TextView messageView, @NonNull TextView timeView,
      @NonNull AppCompatTextView couponView, @NonNull TextView feeView,
      @NonNull com.gallavex.ui.common.TextView infoView, @NonNull TextView headerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView totalLabel,
      @NonNull com.gallavex.ui.common.TextView noteView, @NonNull TextView subtitleView,
      @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatTextView hintView,
      @NonNull TextView promoView, @NonNull TextView titleView,
      @NonNull com.gallavex.ui.common.TextView footnoteView, @NonNull TextView promoDetail,
      @NonNull ImageView clearIcon, @NonNull TextView taxView) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.addressView = addressView;
    this.statusView = statusView;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.summaryView = summaryView;
    this.bottomBar = bottomBar;
    this.actionsLayout = actionsLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentLayout = contentLayout;
    this.switchView = switchView;
    this.inputField = inputField;
    this.guideline = guideline;
    this.iconView = iconView;
    this.inputLayout = inputLayout;
    this.editIcon = editIcon;
    this.emptyLayout = emptyLayout;
    this.recyclerList = recyclerList;
    this.discountView = discountView;
    this.deliveryView = deliveryView;
    this.totalLayout = totalLayout;
    this.helperView = helperView;
    this.messageView = messageView;
    this.timeView = timeView;
    this.couponView = couponView;
    this.feeView = feeView;
    this.infoView = infoView;
    this.headerView = headerView;
    this.scrollView = scrollView;
    this.totalLabel = totalLabel;
    this.noteView = noteView;
    this.subtitleView = subtitleView;
    this.toolbarLayout = toolbarLayout;
    this.hintView = hintView;
    this.promoView = promoView;
    this.titleView = titleView;
    this.footnoteView = footnoteView;
    this.promoDetail = promoDetail;
    this.clearIcon = clearIcon;
    this.taxView = taxView;
  }

  @NonNull
  public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingComponent was set as the default through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly. Prefer the three-argument form.
   */
  @Deprecated
  @NonNull
  public static AbstractCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the concrete binding registered for LayoutIds.cart, so callers get
    // a full instance even though this type is abstract.
    return ViewDataBinding.<AbstractCartBinding>inflateInternal(inflater, LayoutIds.cart, root,
        attachToRoot, component);
  }
}
