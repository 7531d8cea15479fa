/*
 * Abstract binding for a store list entry: it keeps final references to the entry's text views,
 * containers, dividers, icons and guidelines, plus a protected LocationItem that subclasses
 * assign. The constructor only stores each view it is given; all logic that moves data into the
 * views belongs to the concrete subclass that supplies them.
 */
package com.gallavex.native_store_locator.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gallavex.native_store_locator.model.LocationItem;

public abstract class StoreItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout storeCard;

  /**
   * Written fully qualified because the simple name TextView in this class means
   * android.widget.TextView. Fields switch between the two types, so check which one a field uses
   * before passing it to a helper typed for the other.
   */
  @NonNull
  public final com.gallavex.ui.common.TextView addressText;

  @NonNull
  public final com.gallavex.ui.common.TextView phoneText;

  /**
   * This is android.widget.GridLayout, not the AndroidX one, so any layout params set on its
   * children must come from android.widget.GridLayout.
   */
  @NonNull
  public final GridLayout hoursGrid;

  @NonNull
  public final com.gallavex.ui.common.TextView distanceText;

  @NonNull
  public final ConstraintLayout ratingContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View topDivider;

  /**
   * topDivider and bottomDivider are plain View references, so only View methods such as
   * setVisibility apply to them.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final com.gallavex.ui.common.TextView ratingText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final com.gallavex.ui.common.TextView callText;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing; topGuideline and bottomGuideline
   * serve only as constraint anchors, so moving one through these references moves the views tied
   * to it.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final com.gallavex.ui.common.TextView openText;

  @NonNull
  public final TextView closedText;

  @NonNull
  public final com.gallavex.ui.common.TextView menuText;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final com.gallavex.ui.common.TextView websiteText;

  @NonNull
  public final TextView hoursLabel;

  /**
   * Unrelated to FragmentStoreLocatorBinding.mapContainer, which is a FrameLayout; this one is a
   * ConstraintLayout in this binding's own layout.
   */
  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final ConstraintLayout websiteContainer;

  @NonNull
  public final ConstraintLayout hoursContainer;

  @NonNull
  public final com.gallavex.ui.common.TextView orderText;

  @NonNull
  public final TextView orderLabel;

  @NonNull
  public final com.gallavex.ui.common.TextView pickupText;

  @NonNull
  public final TextView pickupLabel;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final com.gallavex.ui.common.TextView reviewText;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final com.gallavex.ui.common.TextView featureText;

  @NonNull
  public final TextView featureLabel;

  @NonNull
  public final com.gallavex.ui.common.TextView serviceText;

  @NonNull
  public final TextView serviceLabel;

  /**
   * The viewModel used to populate the layout
   */
  protected LocationItem viewModel;

  /**
   * Every argument is stored by position and most share a type, TextView in particular, so
   * swapping two arguments in a subclass call compiles and silently binds the wrong views; keep
   * the order identical to the parameter list.
   */
  protected StoreItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, ConstraintLayout storeCard, com.gallavex.ui.common.TextView addressText,
      com.gallavex.ui.common.TextView phoneText, GridLayout hoursGrid,
      com.gallavex.ui.common.TextView distanceText, ConstraintLayout ratingContainer,
      TextView nameText, View topDivider, View bottomDivider, ImageView favoriteIcon,
      ConstraintLayout actionsContainer, com.gallavex.ui.common.TextView ratingText,
      TextView statusText, com.gallavex.ui.common.TextView callText, Guideline topGuideline,
      FrameLayout badgeContainer, Guideline bottomGuideline, com.gallavex.ui.common.TextView openText,
      TextView closedText, com.gallavex.ui.common.TextView menuText, ConstraintLayout infoContainer,
      TextView distanceLabel, ImageView arrowIcon, com.gallavex.ui.common.TextView websiteText,
      TextView hoursLabel, ConstraintLayout mapContainer, ConstraintLayout phoneContainer,
      ConstraintLayout websiteContainer, ConstraintLayout hoursContainer,
      com.gallavex.ui.common.TextView orderText, TextView orderLabel,
      com.gallavex.ui.common.TextView pickupText, TextView pickupLabel, TextView deliveryLabel,
      TextView deliveryText, com.gallavex.ui.common.TextView reviewText, TextView reviewLabel,
      com.gallavex.ui.common.TextView featureText, TextView featureLabel,
      com.gallavex.ui.common.TextView serviceText, TextView serviceLabel) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
    // views are assigned only after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked for null despite @NonNull; a null view is stored and fails only where
    // it is first used.
    this.priceText = priceText;
    this.storeCard = storeCard;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.hoursGrid = hoursGrid;
    this.distanceText = distanceText;
    this.ratingContainer = ratingContainer;
    this.nameText = nameText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.favoriteIcon = favoriteIcon;
    this.actionsContainer = actionsContainer;
    this.ratingText = ratingText;
    this.statusText = statusText;
    this.callText = callText;
    this.topGuideline = topGuideline;
    this.badgeContainer = badgeContainer;
    this.bottomGuideline = bottomGuideline;
    this.openText = openText;
    this.closedText = closedText;
    this.menuText = menuText;
    this.infoContainer = infoContainer;
    this.distanceLabel = distanceLabel;
    this.arrowIcon = arrowIcon;
    this.websiteText = websiteText;
    this.hoursLabel = hoursLabel;
    this.mapContainer = mapContainer;
    this.phoneContainer = phoneContainer;
    this.websiteContainer = websiteContainer;
    this.hoursContainer = hoursContainer;
    this.orderText = orderText;
    this.orderLabel = orderLabel;
    this.pickupText = pickupText;
    this.pickupLabel = pickupLabel;
    this.deliveryLabel = deliveryLabel;
    this.deliveryText = deliveryText;
    this.reviewText = reviewText;
    this.reviewLabel = reviewLabel;
    this.featureText = featureText;
    this.featureLabel = featureLabel;
    this.serviceText = serviceText;
    // Each view is assigned exactly once here, and the fields are final, so a subclass cannot
    // replace a view after construction.
    this.serviceLabel = serviceLabel;
  }
}
