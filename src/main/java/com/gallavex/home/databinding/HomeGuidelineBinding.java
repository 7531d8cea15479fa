/*
 * Binds the home_guideline layout to eight typed fields by inflating its views straight into a
 * caller-supplied parent. inflate attaches the layout to that parent and then runs bind on the
 * parent itself, so the parent becomes the binding's root instead of an inflated view. bind looks
 * up the eight views in a fixed order, builds the binding only when all are present, and throws
 * for the first absent ID.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gallavex.home.R;

import java.util.Objects;

public final class HomeGuidelineBinding implements ViewBinding {
  /**
   * Holds either the view passed to bind or, when built through inflate, the parent the layout was
   * added to.
   */
  private final View rootView;

  public final Guideline guideline;

  public final AppCompatImageView loading;

  public final com.gallavex.ui.common.TextView points;

  public final Group content;

  public final TextView title;

  public final View overlayView;

  public final AppCompatImageView rightIcon;

  public final AppCompatImageView leftIcon;

  private HomeGuidelineBinding(View rootView, Guideline guideline,
      AppCompatImageView loading, com.gallavex.ui.common.TextView points, Group content,
      TextView title, View overlayView, AppCompatImageView rightIcon,
      AppCompatImageView leftIcon) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.loading = loading;
    this.points = points;
    this.content = content;
    this.title = title;
    this.overlayView = overlayView;
    this.rightIcon = rightIcon;
    this.leftIcon = leftIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeGuidelineBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Without this check, a null parent would reach bind(null) and fail on the first findViewById
    // with no useful message.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_guideline, parent);
    // bind searches the parent's whole tree. If the parent already holds other views with one of
    // these IDs, findViewById may return one of those instead of the newly inflated view.
    return bind(parent);
  }

  public static HomeGuidelineBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      id = R.id.container;
      Group content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // loading is bound to R.id.badgeIcon; no R.id.iconImage is read.
      id = R.id.badgeIcon;
      AppCompatImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // points reads R.id.footnoteText and must be the common TextView class. A platform
      // TextView there fails the cast.
      id = R.id.footnoteText;
      com.gallavex.ui.common.TextView points = rootView.findViewById(id);
      if (points == null) {
        break missingId;
      }

      // rootView is stored as passed, with no cast, so any View whose tree contains all eight IDs
      // can serve as the root.
      return new HomeGuidelineBinding(rootView, guideline, loading, points, content, title,
          overlayView, rightIcon, leftIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
