/*
 * Finds the seven views of a tab control below a root view and holds them. bind looks them up in a
 * fixed order and stops at the first id it cannot find, throwing an exception that names that id.
 * The constructor then receives the views in that same order.
 */
package com.gallavex.ui.common.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Binds the three variants of each side of a tab control and its overall error; the view given to
 * bind is the root.
 */
public final class TabButtonBinding implements androidx.viewbinding.ViewBinding {
  private final View root;

  public final AppCompatButton leftButtonNormal;

  public final AppCompatButton leftButtonSingle;

  public final TextView leftButtonError;

  public final AppCompatButton rightButtonNormal;

  public final AppCompatButton rightButtonSingle;

  public final TextView rightButtonError;

  public final TextView overallError;

  private TabButtonBinding(View root, AppCompatButton leftButtonNormal,
      AppCompatButton leftButtonSingle, TextView leftButtonError, AppCompatButton rightButtonNormal,
      AppCompatButton rightButtonSingle, TextView rightButtonError, TextView overallError) {
    this.root = root;
    this.leftButtonNormal = leftButtonNormal;
    this.leftButtonSingle = leftButtonSingle;
    this.leftButtonError = leftButtonError;
    this.rightButtonNormal = rightButtonNormal;
    this.rightButtonSingle = rightButtonSingle;
    this.rightButtonError = rightButtonError;
    this.overallError = overallError;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TabButtonBinding bind(View view) {
    // The order matters: the constructor call below casts by position, 0 to 6.
    int[] ids = {
        com.gallavex.ui.common.CommonViewIds.leftButtonNormal,
        com.gallavex.ui.common.CommonViewIds.leftButtonSingle,
        com.gallavex.ui.common.CommonViewIds.leftButtonError,
        com.gallavex.ui.common.CommonViewIds.rightButtonNormal,
        com.gallavex.ui.common.CommonViewIds.rightButtonSingle,
        com.gallavex.ui.common.CommonViewIds.rightButtonError,
        com.gallavex.ui.common.CommonViewIds.overallError
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById checks the view itself as well as its descendants.
      views[i] = view.findViewById(ids[i]);
      if (views[i] == null) {
        // Reports only the first missing id; the remaining ids are not looked up.
        String missingId = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the view found under that id has another type.
    return new TabButtonBinding(view, (AppCompatButton) views[0], (AppCompatButton) views[1],
        (TextView) views[2], (AppCompatButton) views[3], (AppCompatButton) views[4],
        (TextView) views[5], (TextView) views[6]);
  }
}
