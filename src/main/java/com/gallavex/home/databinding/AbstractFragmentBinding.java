/*
 * Declares the child view fields and the view model slot for the fragment_home data binding, and
 * leaves setViewModel abstract. The constructor hands the binding component, root and local field
 * count to ViewDataBinding, then stores each view reference. The static inflate methods delegate
 * to ViewDataBinding.inflateInternal with HomeLayouts.FRAGMENT_HOME. That call creates the binding
 * through the registered mappers' getDataBinder, and the result is cast to this type.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;
import com.gallavex.common.base.SubwayContentView;
import com.gallavex.common.databinding.AbstractDetailBinding;
import com.gallavex.home.HomeLayouts;
import com.gallavex.home.homepage.HomeViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public abstract class AbstractFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btn101;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout cookieContainer;

  @NonNull
  public final TextView cookiesSubtitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SliderView frSlider;

  @NonNull
  public final SubwayContentView contentView;

  @NonNull
  public final ScrollView homeScrollView;

  /**
   * This is the binding of an included layout, not a view; the included layout's views are reached
   * through it.
   */
  @NonNull
  public final AbstractDetailBinding appBarBinding;

  @NonNull
  public final PrimaryToolbar primaryNoMOToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Barrier btn112;

  /**
   * Null until assigned. It is protected so a subclass's setViewModel can store it, and
   * getViewModel returns it as is, including null.
   */
  @Nullable
  protected HomeViewModel mViewModel;

  protected AbstractFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btn101, TextView titleView, ConstraintLayout cookieContainer, TextView cookiesSubtitle,
      ConstraintLayout contentLayout, SliderView frSlider, SubwayContentView contentView, ScrollView homeScrollView,
      AbstractDetailBinding appBarBinding, PrimaryToolbar primaryNoMOToolbar, ProgressBar progressBar, Barrier btn112) {
    // ViewDataBinding sizes its table of observed local fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn101 = btn101;
    this.titleView = titleView;
    this.cookieContainer = cookieContainer;
    this.cookiesSubtitle = cookiesSubtitle;
    this.contentLayout = contentLayout;
    this.frSlider = frSlider;
    this.contentView = contentView;
    this.homeScrollView = homeScrollView;
    this.appBarBinding = appBarBinding;
    this.primaryNoMOToolbar = primaryNoMOToolbar;
    this.progressBar = progressBar;
    this.btn112 = btn112;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AbstractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Throws ClassCastException if the binding created for FRAGMENT_HOME is not an
    // AbstractFragmentBinding.
    return (AbstractFragmentBinding) ViewDataBinding.inflateInternal(inflater, HomeLayouts.FRAGMENT_HOME, parent, attachToParent, component);
  }
}
