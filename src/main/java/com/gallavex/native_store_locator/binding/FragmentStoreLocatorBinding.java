/*
 * Abstract binding for the native store locator fragment layout: it holds final references to the
 * layout's views and a protected StoreLocatorViewModel that subclasses handle through
 * setViewModel. The static inflate methods inflate LayoutRes.fragmentNativeStoreLocator through
 * ViewDataBinding, which builds the concrete binding registered for that layout and returns it
 * cast to this type. Callers then reach the views through the public fields.
 */
package com.gallavex.native_store_locator.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.gallavex.common.com.subway.common.base.LockableNestedScrollView;
import com.gallavex.native_store_locator.LayoutRes;
import com.gallavex.native_store_locator.presentation.StoreLocatorViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class FragmentStoreLocatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView filterIcon;

  /**
   * MapView needs the hosting fragment's lifecycle callbacks forwarded to it before the map draws.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final SecondaryToolbar toolbar;

  @NonNull
  public final View shadowView;

  /**
   * Starts as null; this class never assigns it, so any value comes from a subclass.
   */
  protected StoreLocatorViewModel viewModel;

  /**
   * Arguments are assigned by position and many share a type (ImageView, TextView, FrameLayout,
   * View), so a subclass that swaps two of them still compiles but binds the wrong views.
   */
  protected FragmentStoreLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LockableNestedScrollView scrollView,
      CoordinatorLayout coordinatorLayout, View overlayView, View dividerView,
      FrameLayout contentContainer, TextView titleText, TextView subtitleText, ImageView searchIcon,
      ImageView locationIcon, ImageView filterIcon, MapView mapView, ImageView actionIcon,
      TextView emptyText, FrameLayout mapContainer, RecyclerView storeList,
      FrameLayout progressContainer, TextView errorText, ConstraintLayout searchContainer,
      TextInputEditText searchInput, ConstraintLayout bottomSheet, FrameLayout listContainer,
      RecyclerView resultsList, ImageView clearIcon, SecondaryToolbar toolbar, View shadowView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    // @NonNull is only an annotation; nothing here rejects a null view, so a missing one shows up
    // later as a NullPointerException at its first use.
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.coordinatorLayout = coordinatorLayout;
    this.overlayView = overlayView;
    this.dividerView = dividerView;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.searchIcon = searchIcon;
    this.locationIcon = locationIcon;
    this.filterIcon = filterIcon;
    this.mapView = mapView;
    this.actionIcon = actionIcon;
    this.emptyText = emptyText;
    this.mapContainer = mapContainer;
    this.storeList = storeList;
    this.progressContainer = progressContainer;
    this.errorText = errorText;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.bottomSheet = bottomSheet;
    this.listContainer = listContainer;
    this.resultsList = resultsList;
    this.clearIcon = clearIcon;
    this.toolbar = toolbar;
    this.shadowView = shadowView;
  }

  /**
   * Implemented by the concrete binding; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable StoreLocatorViewModel viewModel);

  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding that the data binder mappers register for this layout; if
    // that binding is not a FragmentStoreLocatorBinding, the cast throws ClassCastException. root
    // supplies layout params and, when attachToRoot is true, also receives the inflated view.
    return (FragmentStoreLocatorBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragmentNativeStoreLocator, root, attachToRoot, component);
  }
}
