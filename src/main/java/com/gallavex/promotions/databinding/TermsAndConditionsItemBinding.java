/*
 * Wraps one inflated terms_and_conditions_item row. inflate creates the layout and passes its root
 * to bind, which looks up the header text, the image and the description and builds the binding,
 * so each public field is set once and never changes. holder and getRoot both return the same
 * ConstraintLayout.
 */
package com.gallavex.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.promotions.R;

/**
 * View binding of terms_and_conditions_item: one expandable term (header, arrow, description).
 * The root is the holder.
 */
public final class TermsAndConditionsItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout holder;

  public final TextView header;

  public final ImageView image;

  public final TextView description;

  private TermsAndConditionsItemBinding(ConstraintLayout rootView, TextView header, ImageView image,
      TextView description) {
    this.rootView = rootView;
    this.holder = rootView;
    this.header = header;
    this.image = image;
    this.description = description;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TermsAndConditionsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_and_conditions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TermsAndConditionsItemBinding bind(View rootView) {
    int id;
    // The labelled block exits on the first missing view while id still holds that view's id, so
    // the error names it: if header is found but image is absent, the break leaves id equal to
    // R.id.image. The return inside the block runs only when all three views are found.
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      return new TermsAndConditionsItemBinding((ConstraintLayout) rootView, header, image, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
