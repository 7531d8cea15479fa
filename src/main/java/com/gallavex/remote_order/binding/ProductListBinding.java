/*
 * Holds the data binding for the product list screen: final references to the layout's views,
 * including a nested AbstractDetailBinding, plus a bound MenuViewModel. Callers build it through
 * inflate, which loads LayoutIds.product_list through ViewDataBinding.inflateInternal and returns
 * the concrete binding for that layout. They then supply the model through setViewModel. The
 * constructor only stores the views it is handed.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.common.databinding.AbstractDetailBinding;
import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.menu.presentation.menu.MenuViewModel;
import com.gallavex.ui.common.Banner;

public abstract class ProductListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  /**
   * A nested binding for an included layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final AbstractDetailBinding itemAdapter;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected MenuViewModel viewModel;

  /**
   * _localFieldCount is how many observed slots the concrete subclass tracks. Every view argument
   * is stored as given.
   */
  protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout bottomContainer, Banner banner,
      ConstraintLayout headerLayout, ProgressBar progressBar, ConstraintLayout emptyLayout,
      RecyclerView itemsRecyclerView, AbstractDetailBinding itemAdapter,
      RecyclerView secondRecyclerView, View divider, TextView titleText, TextView subtitleText,
      ProgressBar bottomProgressBar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomContainer = bottomContainer;
    this.banner = banner;
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.itemsRecyclerView = itemsRecyclerView;
    this.itemAdapter = itemAdapter;
    this.secondRecyclerView = secondRecyclerView;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomProgressBar = bottomProgressBar;
    this.emptyText = emptyText;
  }

  /**
   * Call after inflating; the parameter accepts null.
   */
  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding type registered for this layout
    // ID. component may be null.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.product_list, root, attachToRoot,
        component);
  }
}
