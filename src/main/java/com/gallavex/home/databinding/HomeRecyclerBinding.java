package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallavex.home.R;
import com.gallavex.ui.common.TextView;

import java.util.Objects;

/**
 * Typed references to the home_recycler views. The text fields use the imported common TextView,
 * not the platform class.
 */
public final class HomeRecyclerBinding implements ViewBinding {
  private final View rootView;

  public final Group group;

  public final AppCompatImageView iconImage;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView titleText;

  private HomeRecyclerBinding(View rootView, Group group,
      AppCompatImageView iconImage, RecyclerView recyclerView,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.group = group;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates into parent, which must be non-null and becomes the binding root.
   */
  public static HomeRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_recycler, parent);
    return bind(parent);
  }

  /**
   * All lookups are required; the first missing ID ends in a NullPointerException naming it.
   */
  public static HomeRecyclerBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      id = R.id.container;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleText reads R.id.listTitleText and subtitleText reads R.id.footnoteText; the IDs
      // differ from the field names.
      id = R.id.listTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The constructor takes titleText before subtitleText. Both share a type, so swapping them
      // would still compile.
      return new HomeRecyclerBinding(rootView, group, iconImage, recyclerView, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
