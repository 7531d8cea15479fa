/*
 * View-binding holder for a Toolbar-rooted layout with three icons, a title and a divider. Both
 * inflate overloads end in bind. The one-argument form passes a null parent and never attaches.
 * The three-argument form inflates imageToolbarLayout without attaching it and adds it to parent
 * only when asked. bind checks children in the order navIcon, backIcon, menuIcon, titleText,
 * divider, and throws NullPointerException naming the first absent id.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ImageToolbarBinding  implements androidx.viewbinding.ViewBinding {
 private final Toolbar root;

  public final ImageView navIcon;

  public final ImageView backIcon;

  public final ImageView menuIcon;

  public final TextView titleText;

  public final View divider;

  private ImageToolbarBinding (Toolbar root, ImageView navIcon, ImageView backIcon,
      ImageView menuIcon, TextView titleText, View divider) {
    this.root = root;
    this.navIcon = navIcon;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  public Toolbar getRoot() {
    return root;
  }

  public static ImageToolbarBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ImageToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root; attaching, if wanted, is done separately below.
    View root = inflater.inflate(com.gallavex.ui.common.CommonLayouts.imageToolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageToolbarBinding bind(View view) {
    // navIcon is bound from leadingIcon and menuIcon from toolbarIcon, so the field names differ
    // from the ids.
    int id = com.gallavex.ui.common.CommonViewIds.leadingIcon;
    ImageView navIcon = view.findViewById(id);
    if (navIcon != null) {
      id = com.gallavex.ui.common.CommonViewIds.backIcon;
      ImageView backIcon = view.findViewById(id);
      if (backIcon != null) {
        id = com.gallavex.ui.common.CommonViewIds.toolbarIcon;
        ImageView menuIcon = view.findViewById(id);
        if (menuIcon != null) {
          id = com.gallavex.ui.common.CommonViewIds.titleText;
          TextView titleText = view.findViewById(id);
          if (titleText != null) {
            id = com.gallavex.ui.common.CommonViewIds.toolbarDivider;
            View divider = view.findViewById(id);
            if (divider != null) {
              // The Toolbar cast comes last, so a non-Toolbar root throws ClassCastException only
              // once every child has been found.
              return new ImageToolbarBinding((Toolbar) view, navIcon, backIcon, menuIcon, titleText,
                  divider);
            }
          }
        }
      }
    }
    // id still holds the id whose lookup failed, and its resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
