/*
 * Base binding for a layout with a primary toolbar, a close button, a title, a body text and a
 * RecyclerView. It holds a CountriesViewModel in a bindable field. The static inflate methods
 * build the generated subclass from LayoutIds.toolbarRecycler, and setViewModel is left to that
 * subclass.
 */
package com.gallavex.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.countryselection.CountriesViewModel;

import com.gallavex.splash.LayoutIds;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final Button closeButton;

  @Bindable
  protected CountriesViewModel viewModel;
  @NonNull
  public final TextView bodyView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final PrimaryToolbar toolbar;

  /**
   * Stores the views passed in by the subclass, which takes them from the array filled by
   * mapBindings; localFieldCount is the number of observable slots it will use.
   */
  protected ToolbarRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
      Button closeButton, RecyclerView recyclerView, TextView titleView, TextView bodyView,
      PrimaryToolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.toolbar = toolbar;
  }


  /**
   * Delegates using the default DataBindingComponent, which is null unless the app has set one.
   */
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast depends on the framework returning the binding class generated for this layout.
    return ((ToolbarRecyclerBinding) (ViewDataBinding.<ToolbarRecyclerBinding>inflateInternal(
        inflater, LayoutIds.toolbarRecycler, root, attachToRoot, component)));
  }


  /**
   * The subclass records the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CountriesViewModel viewModel);
}
