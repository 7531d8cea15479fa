/*
 * Abstract binding for the layout LayoutIds.howCanIEarn. It exposes twelve view references as
 * public final fields, set once in the constructor, and keeps a HowCanIEarnViewModel slot for
 * subclasses. Callers obtain an instance through the static inflate helpers.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.how_earn_points.HowCanIEarnViewModel;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class HowCanIEarnBinding extends ViewDataBinding {
  public final TextView pointsLabel;

  public final SecondaryToolbar toolbar;

  public final TextView detailsLink;

  public final TextView descriptionText;

  public final ConstraintLayout infoCard;

  public final TextView titleText;

  public final ConstraintLayout pointsCard;

  public final Button continueButton;

  public final ConstraintLayout contentCard;

  public final TextView firstInput;

  public final TextView secondInput;

  public final Button thirdButton;

  /**
   * Holds the view model for subclasses; nothing in this class assigns it.
   */
  protected HowCanIEarnViewModel mViewModel;

  /**
   * Each view argument is stored exactly as passed. The base constructor receives the binding
   * component, the root view and the number of observable fields the subclass tracks.
   */
  protected HowCanIEarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pointsLabel, SecondaryToolbar toolbar, TextView detailsLink,
      TextView descriptionText, ConstraintLayout infoCard, TextView titleText,
      ConstraintLayout pointsCard, Button continueButton, ConstraintLayout contentCard,
      TextView firstInput, TextView secondInput, Button thirdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointsLabel = pointsLabel;
    this.toolbar = toolbar;
    this.detailsLink = detailsLink;
    this.descriptionText = descriptionText;
    this.infoCard = infoCard;
    this.titleText = titleText;
    this.pointsCard = pointsCard;
    this.continueButton = continueButton;
    this.contentCard = contentCard;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdButton = thirdButton;
  }

  public static HowCanIEarnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, using DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HowCanIEarnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates LayoutIds.howCanIEarn into root, attaching only when attachToRoot
    // is true, and returns the binding created for that layout as this type.
    return ViewDataBinding.<HowCanIEarnBinding>inflateInternal(inflater, LayoutIds.howCanIEarn, root, attachToRoot, component);
  }
}
