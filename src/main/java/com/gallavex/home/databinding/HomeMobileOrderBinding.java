package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gallavex.home.R;
import com.gallavex.newhome.presentation.mobileorder.carousel.MobileOrderCarousel;

import java.util.Objects;

/**
 * Typed references to every view of the home_mobile_order layout. All are looked up once in bind,
 * and none of the public fields can be null afterwards.
 */
public final class HomeMobileOrderBinding implements ViewBinding {
  private final View rootView;

  public final MobileOrderCarousel carousel;

  public final TextView footnoteText;

  public final ConstraintLayout footerLayout;

  public final Button actionButton;

  public final TextView actionText;

  public final ConstraintLayout contentLayout;

  public final Barrier bottomBarrier;

  public final Barrier topBarrier;

  public final TextView priceText;

  public final TextView detailText;

  public final Group group;

  public final TextView captionText;

  public final AppCompatImageView badgeIcon;

  public final TextView headerText;

  public final ProgressBar progressBar;

  public final View overlayView;

  public final ConstraintLayout bannerLayout;

  public final ImageView logoImage;

  public final com.gallavex.ui.common.TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconImage;

  private HomeMobileOrderBinding(View rootView, MobileOrderCarousel carousel,
      TextView footnoteText, ConstraintLayout footerLayout,
      Button actionButton, TextView actionText,
      ConstraintLayout contentLayout, Barrier bottomBarrier,
      Barrier topBarrier, TextView priceText, TextView detailText,
      Group group, TextView captionText, AppCompatImageView badgeIcon,
      TextView headerText, ProgressBar progressBar, View overlayView,
      ConstraintLayout bannerLayout, ImageView logoImage,
      com.gallavex.ui.common.TextView titleText, TextView subtitleText, ImageView iconImage) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.footnoteText = footnoteText;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.bottomBarrier = bottomBarrier;
    this.topBarrier = topBarrier;
    this.priceText = priceText;
    this.detailText = detailText;
    this.group = group;
    this.captionText = captionText;
    this.badgeIcon = badgeIcon;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.overlayView = overlayView;
    this.bannerLayout = bannerLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  public View getRoot() {
    // The root here is the parent passed to inflate, not a view created by the layout.
    return rootView;
  }

  /**
   * The layout is inflated straight into parent, which must not be null. Parent then becomes the
   * root, and bind searches its whole tree for the child views.
   */
  public static HomeMobileOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_mobile_order, parent);
    return bind(parent);
  }

  /**
   * Every view listed here is required. The first ID that findViewById cannot find leaves the
   * block and ends in a NullPointerException. The lookup order only decides which missing ID gets
   * reported.
   */
  public static HomeMobileOrderBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      // The group field comes from R.id.container. Several fields in this class are named
      // differently from their IDs.
      id = R.id.container;
      // The generic findViewById result is cast to the declared type. A view of another class
      // under this ID fails with ClassCastException instead of the missing-view error.
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      // headerText is bound to R.id.headerLabel, not R.id.headerText.
      id = R.id.headerLabel;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.carousel;
      MobileOrderCarousel carousel = rootView.findViewById(id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // logoImage is bound to R.id.storeLogoImage.
      id = R.id.storeLogoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      // This is the common TextView type, not the platform one, so the layout must use that class
      // under R.id.titleText.
      com.gallavex.ui.common.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = rootView.findViewById(id);
      if (footnoteText == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's parameter order, which differs from
      // the field order. A swap between same-typed views compiles silently.
      return new HomeMobileOrderBinding(rootView, carousel, footnoteText, footerLayout,
          actionButton, actionText, contentLayout, bottomBarrier, topBarrier, priceText, detailText,
          group, captionText, badgeIcon, headerText, progressBar, overlayView, bannerLayout,
          logoImage, titleText, subtitleText, iconImage);
    }
    // getResourceName gives the full package:type/entry name for the message. It throws
    // Resources.NotFoundException itself if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
