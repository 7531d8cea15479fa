/*
 * Holds the data binding for the customisable product screen. It keeps a final reference to each
 * view in the layout, plus the bound CustomisableProductViewModel. Callers inflate it from
 * LayoutIds.customisable_product and then call setViewModel. The concrete
 * CustomisableProductBindingImpl then reads the view model's LiveData and writes to the views
 * these fields point to. The constructor only stores references, so every view is found before it
 * runs.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel;
import com.gallavex.ui.common.AccordionView;
import com.gallavex.ui.common.Banner;
import com.gallavex.ui.common.InfoBanner;
import com.gallavex.ui.common.TabButton;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class CustomisableProductBinding extends ViewDataBinding {
  /**
   * Its visibility follows the view model's add-to-order-enabled LiveData, and clicking it calls
   * addToOrder.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AccordionView accordion;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Shown only while the view model's pre-order-saved value is true; otherwise it is GONE.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabButton tabButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Receives the master product's display name on each bind. When there are no details, the text
   * is empty.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Shows the product image, which MenuBindings.loadProductImage loads from the current master
   * product, possibly null.
   */
  @NonNull
  public final ImageView leftIcon;

  /**
   * Clicking it calls the view model's addToOrder, the same action as clicking contentLayout.
   */
  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final InfoBanner infoBanner;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bottomBanner;

  /**
   * Made INVISIBLE while the view model reports loading, so it keeps its layout space.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView nutritionText;

  /**
   * A nested binding for an included layout, not a plain view. The concrete constructor passes
   * null when the included view is absent.
   */
  @NonNull
  public final ProgressLoaderBinding optionsInclude;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Group footerGroup;

  /**
   * Shows the view model's price text and is hidden whenever the view model has a pre-order item.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final SecondaryToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The current view model. Click handling reads it at click time, so a null value makes clicks do
   * nothing.
   */
  @Bindable
  protected CustomisableProductViewModel viewModel;

  /**
   * Receives views already resolved from the inflated layout and keeps them. _localFieldCount
   * tells the base class how many observed slots the subclass uses: five for the Impl.
   */
  protected CustomisableProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, AccordionView accordion, AppBarLayout appBar,
      ProgressBar progressBar, TabButton tabButton, Guideline guideline,
      CoordinatorLayout coordinatorLayout, TextView titleText, View divider, ImageView leftIcon,
      ImageView editIcon, InfoBanner infoBanner, Banner banner, Banner bottomBanner,
      RecyclerView recyclerView, Group contentGroup, TextView subtitleText, TextView priceText,
      TextView caloriesText, TextView nutritionText, ProgressLoaderBinding optionsInclude,
      TextView labelText, TextView valueText, TextView noteText, Group footerGroup,
      TextView footerText, SecondaryToolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.accordion = accordion;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.tabButton = tabButton;
    this.guideline = guideline;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.editIcon = editIcon;
    this.infoBanner = infoBanner;
    this.banner = banner;
    this.bottomBanner = bottomBanner;
    this.recyclerView = recyclerView;
    this.contentGroup = contentGroup;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.caloriesText = caloriesText;
    this.nutritionText = nutritionText;
    this.optionsInclude = optionsInclude;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.footerGroup = footerGroup;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  /**
   * The subclass stores the model, marks every bound value dirty and schedules a rebind, so the
   * views show the new model's data.
   */
  public abstract void setViewModel(@Nullable CustomisableProductViewModel viewModel);

  @NonNull
  public static CustomisableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomisableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the concrete binding registered for this
    // layout ID. component may be null.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.customisable_product, root,
        attachToRoot, component);
  }
}
