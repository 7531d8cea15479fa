/*
 * Binds a promotion banner layout to typed view references: inflate builds the root from
 * PromotionLayouts.bannerLayout and hands it to bind, which finds an image and two text views
 * under a root that must itself be a ConstraintLayout. The result only holds these references and
 * returns the root from getRoot. An absent required child stops binding with a
 * NullPointerException naming its resource.
 */
package com.gallavex.promotions.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.promotions.PromotionDetailsViewModel;
import com.gallavex.promotions.PromotionLayouts;

public final class PromotionBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final ConstraintLayout rootLayout;

  public final TextView subtitle;

  public final TextView title;

  private PromotionBannerBinding(ConstraintLayout rootView, ImageView image, TextView title,
      TextView subtitle, ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.rootLayout = rootLayout;
  }

  /**
   * Checks image, then title, then subtitle, stopping at the first one findViewById cannot find;
   * break missingId skips the return and lands on the throw.
   */
  public static PromotionBannerBinding bind(View rootView) {
    // On the first child view that is missing, id holds its resource id for the error message.
    int id;
    missingId: {
      id = PromotionDetailsViewModel.imageId;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = PromotionDetailsViewModel.titleId;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = PromotionDetailsViewModel.subtitleId;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // rootLayout and the root field are the same object; this cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PromotionBannerBinding((ConstraintLayout) rootView, image, title, subtitle,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params without the view being added; addView attaches it only on
    // request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(PromotionLayouts.bannerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
