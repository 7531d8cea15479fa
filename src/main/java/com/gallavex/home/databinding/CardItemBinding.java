/*
 * Binds the card item layout: two text views, a shaped image and a button typed with the app's own
 * UI classes. inflate adds the layout to the given parent and binds from the parent itself, so
 * getRoot returns that parent. bind finds the four views by ID in order and stops at the first one
 * missing.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.gallavex.home.HomeLayouts;
import com.gallavex.home.HomeViewIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btn101;

  @NonNull
  public final ShapeableImageView btn102;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView btn104;

  private CardItemBinding(@NonNull View rootView, @NonNull TextView btn101,
      @NonNull ShapeableImageView btn102, @NonNull Button actionButton, @NonNull TextView btn104) {
    this.rootView = rootView;
    this.btn101 = btn101;
    this.btn102 = btn102;
    this.actionButton = actionButton;
    this.btn104 = btn104;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with NullPointerException("parent") before inflation, because the
    // views are reached only through the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout to it. Its return
    // value is ignored, and the views are searched from parent.
    inflater.inflate(HomeLayouts.CARD_ITEM, parent);
    return bind(parent);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Look up every child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id set to the lookup that failed. For example, a missing CARD_BUTTON
    // reaches the throw with id equal to HomeViewIds.CARD_BUTTON.
    missingId: {
      id = HomeViewIds.CARD_FIRST_TEXT;
      TextView btn101 = rootView.findViewById(id);
      if (btn101 == null) {
        break missingId;
      }

      id = HomeViewIds.CARD_IMAGE;
      ShapeableImageView btn102 = rootView.findViewById(id);
      if (btn102 == null) {
        break missingId;
      }

      id = HomeViewIds.CARD_BUTTON;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = HomeViewIds.CARD_SECOND_TEXT;
      TextView btn104 = rootView.findViewById(id);
      if (btn104 == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is done and a parent of any class is
      // accepted.
      return new CardItemBinding(rootView, btn101, btn102, actionButton, btn104);
    }
    // Converts the failing ID to its resource name for the exception message; an ID with no
    // resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
