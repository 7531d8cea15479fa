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

/**
 * Data binding base for FRAGMENT_HOME. A concrete subclass implements setViewModel.
 */
public abstract class AbstractFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btn101;

  @NonNull
  public final TextView btn102;

  @NonNull
  public final ConstraintLayout btn103;

  @NonNull
  public final TextView btn104;

  @NonNull
  public final ConstraintLayout btn105;

  @NonNull
  public final SliderView btn106;

  @NonNull
  public final SubwayContentView btn107;

  @NonNull
  public final ScrollView btn108;

  @NonNull
  public final AbstractDetailBinding btn109;

  @NonNull
  public final PrimaryToolbar btn110;

  @NonNull
  public final ProgressBar btn111;

  @NonNull
  public final Barrier btn112;

  /**
   * May be null; setViewModel accepts null.
   */
  @Nullable
  protected HomeViewModel viewModel;

  protected AbstractFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btn101, TextView btn102, ConstraintLayout btn103, TextView btn104,
      ConstraintLayout btn105, SliderView btn106, SubwayContentView btn107, ScrollView btn108,
      AbstractDetailBinding btn109, PrimaryToolbar btn110, ProgressBar btn111, Barrier btn112) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn101 = btn101;
    this.btn102 = btn102;
    this.btn103 = btn103;
    this.btn104 = btn104;
    this.btn105 = btn105;
    this.btn106 = btn106;
    this.btn107 = btn107;
    this.btn108 = btn108;
    this.btn109 = btn109;
    this.btn110 = btn110;
    this.btn111 = btn111;
    this.btn112 = btn112;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static AbstractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates FRAGMENT_HOME through the data binding runtime. The cast holds only if that
    // layout's binding extends this class.
    return (AbstractFragmentBinding) ViewDataBinding.inflateInternal(inflater, HomeLayouts.FRAGMENT_HOME, parent, attachToParent, component);
  }
}
