/*
 * Binds the home_recycler layout to five fields: a group, a badge image, a RecyclerView and two
 * texts. inflate attaches the layout to a required parent and calls bind on that parent. bind
 * finds the five views in a fixed order, then builds the binding or throws for the first missing
 * ID. Both text fields use the imported common TextView class, so the layout must place that
 * subclass at both text IDs.
 */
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

public final class HomeRecyclerBinding implements ViewBinding {
  private final View rootView;

  public final Group content;

  public final AppCompatImageView loading;

  public final RecyclerView partnersList;

  public final TextView subtitle;

  public final TextView title;

  private HomeRecyclerBinding(View rootView, Group content,
      AppCompatImageView loading, RecyclerView partnersList,
      TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.content = content;
    this.loading = loading;
    this.partnersList = partnersList;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejects a null parent up front, since inflate adds the layout to that parent and bind then
    // searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_recycler, parent);
    return bind(parent);
  }

  public static HomeRecyclerBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      id = R.id.container;
      Group content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The binding only holds this RecyclerView; bind sets no adapter or layout manager on it.
      RecyclerView partnersList = rootView.findViewById(id);
      if (partnersList == null) {
        break missingId;
      }

      // title reads R.id.listTitleText and subtitle reads R.id.footnoteText; the IDs
      // differ from the field names.
      id = R.id.listTitleText;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The constructor takes title before subtitle. Both share a type, so swapping them
      // would still compile.
      return new HomeRecyclerBinding(rootView, content, loading, partnersList, title,
          subtitle);
    }
    // For example, a layout without R.id.recyclerView passes the container and badgeIcon lookups,
    // then fails, and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
