/*
 * View-binding holder for a LinearLayout-rooted layout holding a ConstraintLayout container, an
 * icon and a label. bind requires all three children, found by id, and stores the root both as
 * root and as rootLayout. If any child is absent it throws NullPointerException naming the first
 * absent id.
 */
package com.gallavex.ui.common.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LinearLayoutBinding  implements androidx.viewbinding.ViewBinding {
 private final LinearLayout root;

  public final LinearLayout rootLayout;

  public final ConstraintLayout container;

  public final ImageView iconView;

  public final TextView labelText;

  private LinearLayoutBinding (LinearLayout root, LinearLayout rootLayout,
      ConstraintLayout container, ImageView iconView, TextView labelText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.container = container;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LinearLayoutBinding bind(View view) {
    // The cast comes before the lookups, so a wrong root type fails before any child is checked.
    LinearLayout root = (LinearLayout) view;
    int id = com.gallavex.ui.common.CommonViewIds.contentContainer;
    ConstraintLayout container = view.findViewById(id);
    if (container != null) {
      id = com.gallavex.ui.common.CommonViewIds.labelIcon;
      ImageView iconView = view.findViewById(id);
      if (iconView != null) {
        id = com.gallavex.ui.common.CommonViewIds.labelText;
        TextView labelText = view.findViewById(id);
        if (labelText != null) {
          return new LinearLayoutBinding((LinearLayout) view, root, container, iconView, labelText);
        }
      }
    }
    // Example: if container is present but labelIcon is absent, id is labelIcon and its resource
    // name appears in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
