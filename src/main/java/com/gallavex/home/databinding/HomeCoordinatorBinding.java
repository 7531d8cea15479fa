/*
 * Binds the home_coordinator layout to eight typed view fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each child by ID in a fixed order, then either returns a
 * binding holding all of them or throws for the first one it cannot find. Unlike the other inflate
 * methods in this package, this one inflates detached and leaves attaching to the caller's flag.
 * The root itself must be a CoordinatorLayout. The private constructor sets every field once, so a
 * binding never changes which views it refers to.
 */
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

public final class HomeCoordinatorBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as CoordinatorLayout because bind casts the view it is given to
   * that class.
   */
  private final CoordinatorLayout rootView;

  public final Guideline guideline;

  public final ImageView image;

  public final ImageView imageTwo;

  public final AppCompatImageView loading;

  public final TextView description;

  public final ConstraintLayout content;

  public final ImageView logoImage;

  public final TextView title;

  private HomeCoordinatorBinding(CoordinatorLayout rootView, ImageView logoImage,
      ConstraintLayout content, TextView title,
      Guideline guideline, ImageView image,
      AppCompatImageView loading, ImageView imageTwo,
      TextView description) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.image = image;
    this.imageTwo = imageTwo;
    this.loading = loading;
    this.description = description;
    this.content = content;
    this.logoImage = logoImage;
    this.title = title;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomeCoordinatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent be null when attachToParent is false. With a
    // non-null parent, the inflater still uses it to build the root's layout params before the
    // explicit addView below.
    View root = inflater.inflate(R.layout.home_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeCoordinatorBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // content reads R.id.container, title reads R.id.headerText, guideline reads
      // R.id.contentGuideline, and description reads R.id.footnoteText.
      id = R.id.container;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.contentGuideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root class gets
      // past every lookup and then fails here with ClassCastException, not with the missing-view
      // exception.
      return new HomeCoordinatorBinding((CoordinatorLayout) rootView, logoImage, content,
          title, guideline, image, loading, imageTwo, description);
    }
    // id still holds the last ID tried. If both container and headerText are absent, the message
    // names container, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
