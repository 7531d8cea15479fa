/*
 * View-binding holder for toolbarLayout: a Toolbar root with a navigation icon, a title and a
 * divider. Both inflate overloads lead into bind, which fetches the three children in order. It
 * throws NullPointerException naming the first absent one.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding  implements androidx.viewbinding.ViewBinding {
 private final Toolbar root;

  public final ImageView navIcon;

  public final TextView titleText;

  public final View divider;

  private ToolbarBinding (Toolbar root, ImageView navIcon, TextView titleText,
      View divider) {
    this.root = root;
    this.navIcon = navIcon;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  public Toolbar getRoot() {
    return root;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.gallavex.ui.common.CommonLayouts.toolbarLayout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View view) {
    // navIcon is bound from the toolbarIcon id.
    int id = com.gallavex.ui.common.CommonViewIds.toolbarIcon;
    ImageView navIcon = view.findViewById(id);
    if (navIcon != null) {
      id = com.gallavex.ui.common.CommonViewIds.titleText;
      TextView titleText = view.findViewById(id);
      if (titleText != null) {
        id = com.gallavex.ui.common.CommonViewIds.toolbarDivider;
        View divider = view.findViewById(id);
        if (divider != null) {
          return new ToolbarBinding((Toolbar) view, navIcon, titleText, divider);
        }
      }
    }
    // id holds the first id not found; its resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
