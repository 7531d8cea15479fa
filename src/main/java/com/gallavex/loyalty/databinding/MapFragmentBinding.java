/*
 * Abstract binding base for the map fragment layout. It holds final references to the five views
 * that a subclass supplies to the constructor, plus a protected view model slot that the subclass
 * fills in setViewModel. The static inflate methods inflate LayoutIds.mapFragment through
 * ViewDataBinding and cast the result to this type.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.rewarddetails.RewardDetailsViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class MapFragmentBinding extends ViewDataBinding {
  /**
   * This class never reads the field; it only exists for the implementing subclass to store and
   * use.
   */
  protected RewardDetailsViewModel viewModel;

  public final FrameLayout containerView;

  public final SecondaryToolbar header;

  public final ImageView locationImageView;

  public final MapView mapView;

  public final NestedScrollView parentScrollView;

  /**
   * Bind a model to the view.
   */
  public abstract void setViewModel(RewardDetailsViewModel viewModel);

  protected MapFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerView,
      SecondaryToolbar header, ImageView locationImageView,
      MapView mapView, NestedScrollView parentScrollView) {
    // _localFieldCount is the number of observable slots the subclass will register with
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.header = header;
    this.locationImageView = locationImageView;
    this.mapView = mapView;
    this.parentScrollView = parentScrollView;
  }

  public static MapFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a custom DataBindingComponent
    // can use the shorter form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  public static MapFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if the binding created for this layout is not a
    // MapFragmentBinding.
    return (MapFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mapFragment, root, attachToRoot, component);
 }
}
