/*
 * Binds the title row of an option group. inflate creates customisable_item_title and passes its
 * root to bind, which fills the four text fields once from that root's children.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.R;

/**
 * View binding for the title row of one option group: name, instructions and the select all /
 * deselect all links.
 */
public final class CustomisableItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView deselectAll;

  private CustomisableItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView instructions, @NonNull TextView selectAll, @NonNull TextView deselectAll) {
    this.rootView = rootView;
    this.name = name;
    this.instructions = instructions;
    this.selectAll = selectAll;
    this.deselectAll = deselectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisableItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, so bind gets the row itself.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.customisable_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisableItemTitleBinding bind(@NonNull View rootView) {
    // Each field receives exactly what findViewById returns for its id. The root must be a
    // ConstraintLayout for the cast to pass.
    return new CustomisableItemTitleBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.name), rootView.findViewById(R.id.instructions),
        rootView.findViewById(R.id.selectAll), rootView.findViewById(R.id.deselectAll));
  }
}
