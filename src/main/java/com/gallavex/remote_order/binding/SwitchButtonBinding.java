/*
 * Holds the view references for the switch_button layout and offers inflate entry points that
 * return them typed. It declares no bindable variable and no setter, so it only gives callers
 * direct access to the views, including a SwitchMultiButton from the kingja switchbutton library.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.R;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Abstract so the runtime can return a concrete subclass from inflate, while callers only see this
 * type.
 */
public abstract class SwitchButtonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * SwitchMultiButton is a third-party view, and the layout must declare this same class for the
   * view or the cast during inflation fails.
   */
  @NonNull
  public final SwitchMultiButton switchButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  /**
   * guideline and bottomGuideline are both held so their positions can be read or changed at run
   * time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView infoIcon;

  /**
   * The argument order must match the concrete subclass's call; swapping two views of the same
   * type, such as two TextViews, compiles but attaches the wrong view to each field.
   */
  protected SwitchButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftPanel, FrameLayout rightPanel, TextView titleText, TextView subtitleText,
      SwitchMultiButton switchButton, ConstraintLayout contentLayout, View dividerView,
      Guideline guideline, TextView primaryText, TextView secondaryText, TextView priceText,
      TextView quantityText, ConstraintLayout itemLayout, TextView nameText, ImageView thumbnailImage,
      TextView descriptionText, Guideline bottomGuideline, TextView totalText, TextView discountText,
      ConstraintLayout footerLayout, ConstraintLayout actionLayout, FrameLayout overlayFrame,
      ImageView closeIcon, ImageView infoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.switchButton = switchButton;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.thumbnailImage = thumbnailImage;
    this.descriptionText = descriptionText;
    this.bottomGuideline = bottomGuideline;
    this.totalText = totalText;
    this.discountText = discountText;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.overlayFrame = overlayFrame;
    this.closeIcon = closeIcon;
    this.infoIcon = infoIcon;
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.switch_button; attachToRoot true adds the view to root, and a null root
    // means no parent layout params. The cast throws if the binding class for the layout is not a
    // SwitchButtonBinding.
    return (SwitchButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.switch_button, root, attachToRoot, component);
  }
};
