package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.home.R;

/**
 * Binding whose root is the CoordinatorLayout created by home_coordinator itself, unlike the
 * merge-style bindings that use the parent as root.
 */
public final class HomeCoordinatorBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final Guideline guideline;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final AppCompatImageView badgeIcon;

  public final TextView bodyText;

  public final ConstraintLayout contentLayout;

  public final ImageView logoImage;

  public final TextView titleText;

  private HomeCoordinatorBinding(CoordinatorLayout rootView, ImageView logoImage,
      ConstraintLayout contentLayout, TextView titleText,
      Guideline guideline, ImageView imageOne,
      AppCompatImageView badgeIcon, ImageView imageTwo,
      TextView bodyText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.badgeIcon = badgeIcon;
    this.bodyText = bodyText;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomeCoordinatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the root get layout params from parent without attaching it. The root is
    // added only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The cast happens only after all child lookups succeed,
   * so a wrong root type shows up as ClassCastException rather than a missing-view error.
   */
  public static HomeCoordinatorBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // contentLayout reads R.id.container, titleText reads R.id.headerText, guideline reads
      // R.id.contentGuideline, and bodyText reads R.id.footnoteText.
      id = R.id.container;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentGuideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      // Arguments follow the constructor order (logoImage first), not the field order.
      return new HomeCoordinatorBinding((CoordinatorLayout) rootView, logoImage, contentLayout,
          titleText, guideline, imageOne, badgeIcon, imageTwo, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
