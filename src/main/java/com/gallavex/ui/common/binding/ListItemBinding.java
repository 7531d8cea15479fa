/*
 * View-binding holder for a list row: a LinearLayout root wrapping a ConstraintLayout with a
 * title, three icons, primary and secondary texts and two guidelines. bind casts the root first,
 * then fetches the eight children by id in a fixed order. Each lookup is nested in the previous
 * success, so the holder is built only when all are present. On the first absent child it throws
 * NullPointerException whose message carries that id's resource name.
 */
package com.gallavex.ui.common.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ListItemBinding  implements androidx.viewbinding.ViewBinding {
 /**
  * This is the same object as rootLayout.
  */
 private final LinearLayout root;

  public final LinearLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ImageView iconView;

  public final ImageView startIcon;

  public final ImageView endIcon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  private ListItemBinding (LinearLayout root, LinearLayout rootLayout,
      ConstraintLayout contentLayout, TextView titleText, ImageView iconView,
      ImageView startIcon, ImageView endIcon, TextView primaryText,
      TextView secondaryText, Guideline startGuideline, Guideline endGuideline) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ListItemBinding bind(View view) {
    // The cast comes before the lookups, so a non-LinearLayout root throws ClassCastException even
    // if every child exists.
    LinearLayout root = (LinearLayout) view;
    int id = com.gallavex.ui.common.CommonViewIds.contentContainer;
    ConstraintLayout contentLayout = view.findViewById(id);
    if (contentLayout != null) {
      id = com.gallavex.ui.common.CommonViewIds.itemTitle;
      TextView titleText = view.findViewById(id);
      if (titleText != null) {
        id = com.gallavex.ui.common.CommonViewIds.itemIcon;
        ImageView iconView = view.findViewById(id);
        if (iconView != null) {
          id = com.gallavex.ui.common.CommonViewIds.itemStartIcon;
          ImageView startIcon = view.findViewById(id);
          if (startIcon != null) {
            id = com.gallavex.ui.common.CommonViewIds.itemEndIcon;
            ImageView endIcon = view.findViewById(id);
            if (endIcon != null) {
              id = com.gallavex.ui.common.CommonViewIds.itemPrimaryText;
              TextView primaryText = view.findViewById(id);
              if (primaryText != null) {
                id = com.gallavex.ui.common.CommonViewIds.itemSecondaryText;
                TextView secondaryText = view.findViewById(id);
                if (secondaryText != null) {
                  // Guidelines are required like any other child, so a layout without them cannot
                  // be bound.
                  id = com.gallavex.ui.common.CommonViewIds.startGuideline;
                  Guideline startGuideline = view.findViewById(id);
                  if (startGuideline != null) {
                    id = com.gallavex.ui.common.CommonViewIds.endGuideline;
                    Guideline endGuideline = view.findViewById(id);
                    if (endGuideline != null) {
                      return new ListItemBinding((LinearLayout) view, root, contentLayout,
                          titleText, iconView, startIcon, endIcon, primaryText, secondaryText,
                          startGuideline, endGuideline);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if only endGuideline is absent, all seven earlier checks pass, id ends as
    // CommonViewIds.endGuideline, and its name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
