/*
 * Gives typed access to the two buttons under a view that was inflated elsewhere, so callers pass
 * in a view that holds both ids. bind looks for each button in turn. If one is missing, it throws
 * a NullPointerException naming that id rather than returning a binding with a null field.
 */
package com.gallavex.ui.common.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Binds the add and remove buttons of a toggle; the view given to bind is the root.
 */
public final class ToggleButtonBinding implements androidx.viewbinding.ViewBinding {
  private final View root;

  public final AppCompatButton addButton;

  public final AppCompatButton removeButton;

  private ToggleButtonBinding(View root, AppCompatButton addButton, AppCompatButton removeButton) {
    this.root = root;
    this.addButton = addButton;
    this.removeButton = removeButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ToggleButtonBinding bind(View view) {
    int id = com.gallavex.ui.common.CommonViewIds.addButton;
    AppCompatButton addButton = view.findViewById(id);
    if (addButton != null) {
      id = com.gallavex.ui.common.CommonViewIds.removeButton;
      AppCompatButton removeButton = view.findViewById(id);
      if (removeButton != null) {
        return new ToggleButtonBinding(view, addButton, removeButton);
      }
    }
    // id is the one lookup that failed: the add button's id if the first search found nothing,
    // otherwise the remove button's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
