/*
 * Defines the typed binding for the promotion-details layout: public references to its thirteen
 * views and the current PromotionDetailsViewModel, with setViewModel left to the implementing
 * class. The inflate methods inflate that layout through the data-binding library and cast the
 * result to this type, so callers get both the view tree and the typed fields in one step.
 */
package com.gallavex.promotions.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;
import com.gallavex.promotions.R;
import com.gallavex.promotions.details.ui.PromotionDetailsViewModel;
import com.gallavex.ui.common.Banner;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class FragmentPromotionDetailsBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView descriptionText;

  public final TextView endDateLabel;

  public final ConstraintLayout contentLayout;

  public final SliderView imageSlider;

  public final TextView endDateText;

  public final Banner banner;

  public final ImageView promoImage;

  public final Button secondaryButton;

  public final TextView expandedTermsText;

  public final TextView termsText;

  public final TextView titleText;

  public final SecondaryToolbar toolbar;

  /**
   * Set through setViewModel; the implementing class reads it whenever it rebinds and on every
   * click.
   */
  protected PromotionDetailsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the views are stored exactly as passed in.
   */
  protected FragmentPromotionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView descriptionText, TextView endDateLabel, ConstraintLayout contentLayout,
      SliderView imageSlider, TextView endDateText, Banner banner, ImageView promoImage, Button secondaryButton,
      TextView expandedTermsText, TextView termsText, TextView titleText, SecondaryToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.endDateLabel = endDateLabel;
    this.contentLayout = contentLayout;
    this.imageSlider = imageSlider;
    this.endDateText = endDateText;
    this.banner = banner;
    this.promoImage = promoImage;
    this.secondaryButton = secondaryButton;
    this.expandedTermsText = expandedTermsText;
    this.termsText = termsText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(PromotionDetailsViewModel viewModel);

  /**
   * Uses the default binding component; with attachToRoot true, root receives the inflated tree.
   */
  public static FragmentPromotionDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the layout's tag resolves to the details binding class; a layout with a
   * different tag would give a different binding type and fail here.
   */
  @Deprecated
  public static FragmentPromotionDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentPromotionDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotion_details,
        root, attachToRoot, component);
  }
}
