/*
 * Binds the home container layout: a ConstraintLayout root with a coordinator, a bottom navigation
 * view and its indicator, two buttons, a fragment holder frame, and a content layout with a title.
 * inflate creates HomeLayouts.HOME_CONTAINER unattached, adds it to the parent only when asked,
 * and hands the root to bind. bind looks up eight child views in a fixed order and fills btn107
 * with the root itself.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.common.base.bottom_navigation.BottomNavigationViewIndicator;
import com.gallavex.common.base.bottom_navigation.ListenableBottomNavigationView;
import com.gallavex.home.HomeLayouts;
import com.gallavex.home.HomeViewIds;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BottomNavigationViewIndicator bottomIndicator;

  @NonNull
  public final ListenableBottomNavigationView bottomNavigationViewMain;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final FrameLayout fragmentHolder;

  /**
   * Refers to the same object as rootView; it is filled from the root, not found by ID.
   */
  @NonNull
  public final ConstraintLayout btn107;

  @NonNull
  public final ConstraintLayout sureContainer;

  @NonNull
  public final TextView sureTitle;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull BottomNavigationViewIndicator bottomIndicator, @NonNull ListenableBottomNavigationView bottomNavigationViewMain,
      @NonNull Button btnYes, @NonNull Button btnNo, @NonNull FrameLayout fragmentHolder,
      @NonNull ConstraintLayout btn107, @NonNull ConstraintLayout sureContainer,
      @NonNull TextView sureTitle) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.bottomIndicator = bottomIndicator;
    this.bottomNavigationViewMain = bottomNavigationViewMain;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
    this.fragmentHolder = fragmentHolder;
    this.btn107 = btn107;
    this.sureContainer = sureContainer;
    this.sureTitle = sureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params to the root without
    // attaching it. When attachToParent is true, addView attaches it once, and parent must then be
    // non-null.
    View root = inflater.inflate(HomeLayouts.HOME_CONTAINER, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Look up every child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to it. For example, if
    // HomeViewIds.BOTTOM_NAVIGATION is absent, the coordinator and indicator lookups have already
    // succeeded, id holds BOTTOM_NAVIGATION, and control jumps to the throw.
    missingId: {
      id = HomeViewIds.COORDINATOR;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = HomeViewIds.BOTTOM_NAVIGATION_INDICATOR;
      BottomNavigationViewIndicator bottomIndicator = rootView.findViewById(id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = HomeViewIds.BOTTOM_NAVIGATION;
      ListenableBottomNavigationView bottomNavigationViewMain = rootView.findViewById(id);
      if (bottomNavigationViewMain == null) {
        break missingId;
      }

      id = HomeViewIds.FIRST_BUTTON;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = HomeViewIds.SECOND_BUTTON;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = HomeViewIds.CONTAINER;
      FrameLayout fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it can never be reported as missing. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout btn107 = (ConstraintLayout) rootView;

      // id is reassigned before each remaining lookup, so the throw names the view that failed and
      // not the earlier CONTAINER.
      id = HomeViewIds.CONTENT_LAYOUT;
      ConstraintLayout sureContainer = rootView.findViewById(id);
      if (sureContainer == null) {
        break missingId;
      }

      id = HomeViewIds.CONTENT_TEXT;
      TextView sureTitle = rootView.findViewById(id);
      if (sureTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and btn107 are the same ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, coordinator, bottomIndicator, bottomNavigationViewMain, btnYes,
          btnNo, fragmentHolder, btn107, sureContainer, sureTitle);
    }
    // getResourceName gives the package:type/entry name of the failing ID, or throws
    // Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
