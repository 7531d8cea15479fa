/*
 * Defines the typed binding for the promotions layout: public references to the root layout, image
 * slider, toolbar, scroll view and content view, plus the current PromotionsViewModel.
 * setViewModel is left to the implementing class. Both inflate methods inflate that layout through
 * the data-binding library and cast the result to this type.
 */
package com.gallavex.promotions.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;
import com.gallavex.common.base.SubwayContentView;
import com.gallavex.promotions.R;
import com.gallavex.promotions.layout.PromotionsViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public abstract class FragmentPromotionsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final SliderView imageSlider;

  public final PrimaryToolbar toolbar;

  public final ScrollView scrollView;

  public final SubwayContentView contentView;

  /**
   * Read by the implementing class on each rebind and passed on to the content view.
   */
  protected PromotionsViewModel mViewModel;

  /**
   * The views are stored exactly as passed in; _localFieldCount is handed to the base class for
   * the subclass's observed slots.
   */
  protected FragmentPromotionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SliderView imageSlider, PrimaryToolbar toolbar, ScrollView scrollView,
      SubwayContentView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageSlider = imageSlider;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.contentView = contentView;
  }

  public abstract void setViewModel(PromotionsViewModel viewModel);

  /**
   * Uses the default binding component.
   */
  public static FragmentPromotionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only because the layout's tag maps to this binding type.
   */
  @Deprecated
  public static FragmentPromotionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentPromotionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotions, root,
        attachToRoot, component);
  }
}
