/*
 * View-binding holder for the coordinator layout. It holds a content frame, back and close icons,
 * two buttons and a title, and keeps the root twice, as root and as coordinator. inflate inflates
 * CommonLayouts.coordinatorLayout without attaching it, adds it to parent only when asked, and
 * hands it to bind. bind finds each of six children by id in turn and returns a holder only when
 * all are present. Otherwise it throws NullPointerException naming the first absent id.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gallavex.ui.common.Button;

public final class CoordinatorBinding  implements androidx.viewbinding.ViewBinding {
 private final CoordinatorLayout root;

  public final FrameLayout contentFrame;

  public final AppCompatImageView backIcon;

  public final CoordinatorLayout coordinator;

  public final AppCompatImageView closeIcon;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final com.gallavex.ui.common.TextView titleText;

  private CoordinatorBinding (CoordinatorLayout root, FrameLayout contentFrame,
      AppCompatImageView backIcon, CoordinatorLayout coordinator, AppCompatImageView closeIcon,
      Button primaryButton, Button secondaryButton, com.gallavex.ui.common.TextView titleText) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.backIcon = backIcon;
    this.coordinator = coordinator;
    this.closeIcon = closeIcon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  public static CoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(com.gallavex.ui.common.CommonLayouts.coordinatorLayout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorBinding bind(View view) {
    int id = com.gallavex.ui.common.CommonViewIds.contentFrame;
    FrameLayout contentFrame = view.findViewById(id);
    if (contentFrame != null) {
      id = com.gallavex.ui.common.CommonViewIds.backIcon;
      AppCompatImageView backIcon = view.findViewById(id);
      if (backIcon != null) {
        // The cast runs only after two lookups succeed, so a wrong root type with an absent
        // contentFrame reports that id instead of throwing ClassCastException.
        CoordinatorLayout coordinator = (CoordinatorLayout) view;
        // closeIcon is found by the mainIcon id.
        id = com.gallavex.ui.common.CommonViewIds.mainIcon;
        AppCompatImageView closeIcon = view.findViewById(id);
        if (closeIcon != null) {
          id = com.gallavex.ui.common.CommonViewIds.primaryButton;
          Button primaryButton = view.findViewById(id);
          if (primaryButton != null) {
            id = com.gallavex.ui.common.CommonViewIds.secondaryButton;
            Button secondaryButton = view.findViewById(id);
            if (secondaryButton != null) {
              id = com.gallavex.ui.common.CommonViewIds.titleText;
              com.gallavex.ui.common.TextView titleText = view.findViewById(id);
              if (titleText != null) {
                return new CoordinatorBinding((CoordinatorLayout) view, contentFrame, backIcon,
                    coordinator, closeIcon, primaryButton, secondaryButton, titleText);
              }
            }
          }
        }
      }
    }
    // id holds the last id tried, which is the first one not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
