/*
 * View-binding holder for linearTextLayout: a title, an icon and a subtitle under a LinearLayout
 * root. inflate creates the layout without attaching it, adds it to parent if asked, and passes it
 * to bind. bind fetches the three children by id and returns the holder, or throws
 * NullPointerException with the name of the first id not found.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding  implements androidx.viewbinding.ViewBinding {
 private final LinearLayout root;

  public final TextView titleText;

  public final ImageView iconView;

  public final TextView subtitleText;

  private LinearTextBinding (LinearLayout root, TextView titleText,
      ImageView iconView, TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root, and parent only supplies layout params;
    // attachToParent true also needs a non-null parent for addView.
    View root = inflater.inflate(com.gallavex.ui.common.CommonLayouts.linearTextLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearTextBinding bind(View view) {
    int id = com.gallavex.ui.common.CommonViewIds.labelTitle;
    TextView titleText = view.findViewById(id);
    if (titleText != null) {
      // iconView uses the mainIcon id, and subtitleText uses the titleText id.
      id = com.gallavex.ui.common.CommonViewIds.mainIcon;
      ImageView iconView = view.findViewById(id);
      if (iconView != null) {
        id = com.gallavex.ui.common.CommonViewIds.titleText;
        TextView subtitleText = view.findViewById(id);
        if (subtitleText != null) {
          // The root is cast to LinearLayout only after all three children are found.
          return new LinearTextBinding((LinearLayout) view, titleText, iconView, subtitleText);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
