/*
 * View-binding holder pairing a RecyclerView with a SecondaryToolbar under a ConstraintLayout
 * root. bind finds the list first and then the toolbar. It throws NullPointerException naming
 * whichever id is absent, checking the list first.
 */
package com.gallavex.ui.common.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public final class RecyclerBinding  implements androidx.viewbinding.ViewBinding {
 private final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final SecondaryToolbar toolbar;

  private RecyclerBinding (ConstraintLayout root, RecyclerView recyclerView,
      SecondaryToolbar toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerBinding bind(View view) {
    int id = com.gallavex.ui.common.CommonViewIds.recyclerView;
    RecyclerView recyclerView = view.findViewById(id);
    if (recyclerView != null) {
      id = com.gallavex.ui.common.CommonViewIds.toolbar;
      SecondaryToolbar toolbar = view.findViewById(id);
      if (toolbar != null) {
        // The root is cast only after both lookups succeed.
        return new RecyclerBinding((ConstraintLayout) view, recyclerView, toolbar);
      }
    }
    // id holds recyclerView or toolbar, whichever lookup failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
