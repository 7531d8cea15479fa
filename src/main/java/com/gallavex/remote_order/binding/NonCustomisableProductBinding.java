/*
 * Holds typed references to the views of the non-customisable product screen and inflates that
 * layout through the data binding library. The static inflate calls resolve
 * LayoutIds.nonCustomisableProduct with ViewDataBinding.inflateInternal and cast the result, so
 * callers receive the concrete binding registered for that layout. Callers then pass a
 * NonCustomisableProductViewModel to setProduct, whose implementation stores it and schedules the
 * views to be refreshed.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductViewModel;

/**
 * Every view field is final and set once in the constructor. A subclass must pass the views it
 * pulled from the inflated hierarchy in the exact parameter order below, and many parameters share
 * a type, so a swap still compiles.
 */
public abstract class NonCustomisableProductBinding extends ViewDataBinding {
   public final ImageView heroImage;
   public final TextView title;
   public final AppBarLayout appBar;
   public final CoordinatorLayout coordinator;
   public final ConstraintLayout container;
   public final TextView subtitle;
   public final View divider1;
   public final View divider2;
   public final ImageView icon1;
   public final ImageView icon2;
   public final ImageView icon3;
   public final TextView price;
   public final TextView priceLabel;
   public final TextView addText;
   public final ConstraintLayout bottomBar;
   public final CollapsingToolbarLayout toolbarLayout;
   /**
    * The current view model. It stays null until setProduct runs, and the subclass reads it both
    * when rebinding views and when handling clicks.
    */
   protected NonCustomisableProductViewModel product;

   protected NonCustomisableProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView heroImage, TextView title, AppBarLayout appBar, CoordinatorLayout coordinator, ConstraintLayout container, TextView subtitle, View divider1, View divider2, ImageView icon1, ImageView icon2, ImageView icon3, TextView price, TextView priceLabel, TextView addText, ConstraintLayout bottomBar, CollapsingToolbarLayout toolbarLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.heroImage = heroImage;
      this.title = title;
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.container = container;
      this.subtitle = subtitle;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.icon1 = icon1;
      this.icon2 = icon2;
      this.icon3 = icon3;
      this.price = price;
      this.priceLabel = priceLabel;
      this.addText = addText;
      this.bottomBar = bottomBar;
      this.toolbarLayout = toolbarLayout;
   }

   public abstract void setProduct(NonCustomisableProductViewModel viewModel);

   /**
    * Shortcut that passes DataBindingUtil's default binding component, which is null if none was
    * registered.
    */
   public static NonCustomisableProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Same inflation with an explicit binding component; the cast holds because inflateInternal
    * builds the binding class mapped to this layout id.
    */
   @Deprecated
   public static NonCustomisableProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (NonCustomisableProductBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.nonCustomisableProduct, root, attachToRoot, component);
   }
}
