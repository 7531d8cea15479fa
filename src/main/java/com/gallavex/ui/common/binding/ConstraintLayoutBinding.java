/*
 * View-binding holder for a ConstraintLayout-rooted layout. Its fields cover a title, two icons,
 * two side panels, a subtitle, a value text and a footer panel. bind casts the root, then looks up
 * the eight children by id in a fixed order, each lookup nested inside the previous success. It
 * builds the holder only when all eight are found. Otherwise it throws NullPointerException
 * carrying the resource name of the first absent id.
 */
package com.gallavex.ui.common.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBinding  implements androidx.viewbinding.ViewBinding {
 /**
  * This is the same object as rootLayout, because bind passes the cast view for both.
  */
 private final ConstraintLayout root;

  public final ConstraintLayout rootLayout;

  public final com.gallavex.ui.common.TextView titleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final com.gallavex.ui.common.TextView subtitleText;

  public final com.gallavex.ui.common.TextView valueText;

  public final LinearLayout footerPanel;

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private ConstraintLayoutBinding (ConstraintLayout root, ConstraintLayout rootLayout,
      com.gallavex.ui.common.TextView titleText, ImageView leftIcon, ImageView rightIcon,
      LinearLayout leftPanel, LinearLayout rightPanel, com.gallavex.ui.common.TextView subtitleText,
      com.gallavex.ui.common.TextView valueText, LinearLayout footerPanel) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerPanel = footerPanel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ConstraintLayoutBinding bind(View view) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists.
    ConstraintLayout root = (ConstraintLayout) view;
    // id is reassigned before each lookup, so on failure it still holds the id that was not found.
    int id = com.gallavex.ui.common.CommonViewIds.headerTitle;
    com.gallavex.ui.common.TextView titleText = view.findViewById(id);
    if (titleText != null) {
      id = com.gallavex.ui.common.CommonViewIds.headerLeftIcon;
      ImageView leftIcon = view.findViewById(id);
      if (leftIcon != null) {
        id = com.gallavex.ui.common.CommonViewIds.headerRightIcon;
        ImageView rightIcon = view.findViewById(id);
        if (rightIcon != null) {
          id = com.gallavex.ui.common.CommonViewIds.leftPanel;
          LinearLayout leftPanel = view.findViewById(id);
          if (leftPanel != null) {
            id = com.gallavex.ui.common.CommonViewIds.rightPanel;
            LinearLayout rightPanel = view.findViewById(id);
            if (rightPanel != null) {
              id = com.gallavex.ui.common.CommonViewIds.subtitleText;
              com.gallavex.ui.common.TextView subtitleText = view.findViewById(id);
              if (subtitleText != null) {
                // valueText is found by the titleText id, while titleText is found by headerTitle;
                // the field names do not follow the ids.
                id = com.gallavex.ui.common.CommonViewIds.titleText;
                com.gallavex.ui.common.TextView valueText = view.findViewById(id);
                if (valueText != null) {
                  id = com.gallavex.ui.common.CommonViewIds.footerPanel;
                  LinearLayout footerPanel = view.findViewById(id);
                  if (footerPanel != null) {
                    // The same view is passed both as root and as rootLayout.
                    return new ConstraintLayoutBinding((ConstraintLayout) view, root, titleText,
                        leftIcon, rightIcon, leftPanel, rightPanel, subtitleText, valueText,
                        footerPanel);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if leftPanel is absent, id still holds CommonViewIds.leftPanel, and getResourceName
    // turns it into the package:type/name string used in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
