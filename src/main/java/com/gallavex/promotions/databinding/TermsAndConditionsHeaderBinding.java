/*
 * Wraps an inflated terms_and_conditions_header layout. inflate creates the layout and passes its
 * root to bind. bind looks up the one label view and fails fast when it is absent.
 */
package com.gallavex.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallavex.promotions.R;

/**
 * View binding of terms_and_conditions_header: the header row of the terms list.
 */
public final class TermsAndConditionsHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView label;

  private TermsAndConditionsHeaderBinding(FrameLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TermsAndConditionsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root. parent only lends layout params here. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.terms_and_conditions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TermsAndConditionsHeaderBinding bind(View rootView) {
    int id = R.id.label;
    TextView label = rootView.findViewById(id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TermsAndConditionsHeaderBinding((FrameLayout) rootView, label);
  }
}
