/*
 * Base binding for the logo layout. It exposes the guideline and logo image and holds a
 * SplashViewModel in a bindable field, and its static inflate methods create the binding for
 * LayoutIds.logo.
 */
package com.gallavex.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.connection.mapping.three.SplashViewModel;

import com.gallavex.splash.LayoutIds;

public abstract class LogoBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guideline;

  @Bindable
  protected SplashViewModel viewModel;
  @NonNull
  public final ImageView logoView;

  /**
   * The subclass passes views taken from the array filled by mapBindings.
   */
  protected LogoBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guideline, ImageView logoView) {
    super(bindingComponent, root, localFieldCount);
    this.guideline = guideline;
    this.logoView = logoView;
  }


  /**
   * Delegates using the app-wide default DataBindingComponent, which is null unless one has been
   * set.
   */
  public static LogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates LayoutIds.logo and returns the binding the framework created for
    // it; the cast depends on that layout producing this class.
    return ((LogoBinding) (ViewDataBinding.<LogoBinding>inflateInternal(inflater, LayoutIds.logo,
        root, attachToRoot, component)));
  }


  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
