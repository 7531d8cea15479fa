/*
 * Inflates or wraps the rating layout, finds its two required views and fails fast if either is
 * absent.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Binds the rating dialog's LinearLayout root with its message and rating bar.
 */
public final class StarsBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout root;

  public final TextView textContent;

  public final RatingBar ratingBar;

  private StarsBinding(LinearLayout root, TextView textContent, RatingBar ratingBar) {
    this.root = root;
    this.textContent = textContent;
    this.ratingBar = ratingBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static StarsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StarsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so that the result is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(com.gallavex.ui.common.CommonLayouts.ratingStars, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static StarsBinding bind(View view) {
    // id is reused so that, on failure, it names the first view that was not found.
    int id = com.gallavex.ui.common.CommonViewIds.textContent;
    TextView textContent = view.findViewById(id);
    if (textContent != null) {
      id = com.gallavex.ui.common.CommonViewIds.ratingBar;
      RatingBar ratingBar = view.findViewById(id);
      if (ratingBar != null) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new StarsBinding((LinearLayout) view, textContent, ratingBar);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    // Thrown only when one of the two views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
