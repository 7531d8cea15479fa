/*
 * Wraps a layout whose root is a ConstraintLayout and holds typed references to its tab strip and
 * secondary toolbar. `inflate` inflates LayoutIds.tabsToolbar detached, optionally adds it to the
 * parent, and hands the root to `bind`. `bind` looks up both views by id and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.ui.common.tabs.TabsView;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public final class FragmentProfilePrefsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabsView tabsView;

  @NonNull
  public final SecondaryToolbar toolbar;

  private FragmentProfilePrefsBinding(@NonNull ConstraintLayout rootView, @NonNull TabsView tabsView,
      @NonNull SecondaryToolbar toolbar) {
    this.rootView = rootView;
    this.tabsView = tabsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so `inflate` and `bind` share one path.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.tabsToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePrefsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break out while `id` still holds the id that failed. For
    // example, if the tabs view is found but the toolbar lookup returns null, `id` is
    // ViewIds.secondaryToolbar and the message names that resource.
    missingId: {
      id = ViewIds.tabsView;
      TabsView tabsView = rootView.findViewById(id);
      if (tabsView == null) {
        break missingId;
      }

      id = ViewIds.secondaryToolbar;
      SecondaryToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentProfilePrefsBinding((ConstraintLayout) rootView, tabsView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
