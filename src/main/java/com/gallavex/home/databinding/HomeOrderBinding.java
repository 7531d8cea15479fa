/*
 * Binds the home_order layout to twelve typed fields whose names mostly match their IDs. inflate
 * attaches the layout to a required parent and calls bind on that parent, which becomes the
 * binding's root. bind fetches each view in a fixed order and returns the binding only when all
 * twelve are found. A missing view ends the lookup and is named in the thrown
 * NullPointerException.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gallavex.home.R;

import java.util.Objects;

public final class HomeOrderBinding implements ViewBinding {
  private final View rootView;

  public final TextView footnoteText;

  public final ConstraintLayout footerLayout;

  public final Button actionButton;

  public final TextView actionText;

  public final TextView priceText;

  public final TextView detailText;

  /**
   * A constraint Group found at R.id.container; it toggles the visibility of the views it
   * references and has no children of its own.
   */
  public final Group group;

  public final TextView headerText;

  public final AppCompatImageView badgeIcon;

  public final TextView subtitleText;

  /**
   * Requires the common TextView subclass at R.id.titleText; a platform TextView there makes bind
   * throw ClassCastException.
   */
  public final com.gallavex.ui.common.TextView titleText;

  public final View overlayView;

  private HomeOrderBinding(View rootView, TextView footnoteText,
      ConstraintLayout footerLayout, Button actionButton,
      TextView actionText, TextView priceText, TextView detailText,
      Group group, TextView headerText, AppCompatImageView badgeIcon,
      TextView subtitleText, com.gallavex.ui.common.TextView titleText,
      View overlayView) {
    this.rootView = rootView;
    this.footnoteText = footnoteText;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.group = group;
    this.headerText = headerText;
    this.badgeIcon = badgeIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.overlayView = overlayView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent would otherwise be passed to bind and fail on its first findViewById call.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_order, parent);
    return bind(parent);
  }

  public static HomeOrderBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      id = R.id.container;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      // The detailText field is filled from R.id.descriptionText, not from R.id.detailText.
      id = R.id.descriptionText;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      com.gallavex.ui.common.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // subtitleText takes R.id.detailText. The field named detailText and the ID named detailText
      // therefore point at different views, and renaming either one means following both lookups.
      id = R.id.detailText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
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

      id = R.id.footnoteText;
      TextView footnoteText = rootView.findViewById(id);
      if (footnoteText == null) {
        break missingId;
      }

      // rootView is stored without a cast; after inflate it is the caller's parent.
      return new HomeOrderBinding(rootView, footnoteText, footerLayout, actionButton, actionText,
          priceText, detailText, group, headerText, badgeIcon, subtitleText, titleText,
          overlayView);
    }
    // For example, if only R.id.actionButton is absent, the earlier nine lookups succeed, id ends
    // as actionButton, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
