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

/**
 * View binding for the home container layout. The root must be a ConstraintLayout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout btn101;

  @NonNull
  public final BottomNavigationViewIndicator btn102;

  @NonNull
  public final ListenableBottomNavigationView btn103;

  @NonNull
  public final Button btn104;

  @NonNull
  public final Button btn105;

  @NonNull
  public final FrameLayout btn106;

  @NonNull
  public final ConstraintLayout btn107;

  @NonNull
  public final ConstraintLayout btn108;

  @NonNull
  public final TextView btn109;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout btn101,
      @NonNull BottomNavigationViewIndicator btn102, @NonNull ListenableBottomNavigationView btn103,
      @NonNull Button btn104, @NonNull Button btn105, @NonNull FrameLayout btn106,
      @NonNull ConstraintLayout btn107, @NonNull ConstraintLayout btn108,
      @NonNull TextView btn109) {
    this.rootView = rootView;
    this.btn101 = btn101;
    this.btn102 = btn102;
    this.btn103 = btn103;
    this.btn104 = btn104;
    this.btn105 = btn105;
    this.btn106 = btn106;
    this.btn107 = btn107;
    this.btn108 = btn108;
    this.btn109 = btn109;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the home container layout, not the layout behind FRAGMENT_HOME. It is attached only
    // when the flag asks, and a true flag needs a parent.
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
    missingId: {
      // id keeps the last ID tried, so the exception names the first missing view in field order.
      id = HomeViewIds.COORDINATOR;
      CoordinatorLayout btn101 = rootView.findViewById(id);
      if (btn101 == null) {
        break missingId;
      }

      id = HomeViewIds.BOTTOM_NAVIGATION_INDICATOR;
      BottomNavigationViewIndicator btn102 = rootView.findViewById(id);
      if (btn102 == null) {
        break missingId;
      }

      id = HomeViewIds.BOTTOM_NAVIGATION;
      ListenableBottomNavigationView btn103 = rootView.findViewById(id);
      if (btn103 == null) {
        break missingId;
      }

      id = HomeViewIds.FIRST_BUTTON;
      Button btn104 = rootView.findViewById(id);
      if (btn104 == null) {
        break missingId;
      }

      id = HomeViewIds.SECOND_BUTTON;
      Button btn105 = rootView.findViewById(id);
      if (btn105 == null) {
        break missingId;
      }

      id = HomeViewIds.CONTAINER;
      FrameLayout btn106 = rootView.findViewById(id);
      if (btn106 == null) {
        break missingId;
      }

      // No lookup here: btn107 is the root itself, so it and getRoot() return the same object.
      ConstraintLayout btn107 = (ConstraintLayout) rootView;

      id = HomeViewIds.CONTENT_LAYOUT;
      ConstraintLayout btn108 = rootView.findViewById(id);
      if (btn108 == null) {
        break missingId;
      }

      id = HomeViewIds.CONTENT_TEXT;
      TextView btn109 = rootView.findViewById(id);
      if (btn109 == null) {
        break missingId;
      }

      // Both casts need the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btn101, btn102, btn103, btn104,
          btn105, btn106, btn107, btn108, btn109);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
