/*
 * Ties the failed_to_load layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up the message and retry views. If either view is absent, bind throws
 * instead of returning a partial binding.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallavex.common.R;

/**
 * View binding for the failed_to_load layout: the message and the retry button shown when the home
 * tiles could not be loaded.
 */
public final class FailedToLoadBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView message;

  public final Button actionButton;

  private FailedToLoadBinding(LinearLayout rootView, TextView message, Button actionButton) {
    this.rootView = rootView;
    this.message = message;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FailedToLoadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FailedToLoadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so the parent's layout
    // params still apply. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.failed_to_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FailedToLoadBinding bind(View rootView) {
    // id holds the id being looked up, so the exception names the first view that was missing.
    int id = R.id.failed_to_load_message;
    TextView message = rootView.findViewById(id);
    if (message != null) {
      id = R.id.failed_to_load_retry;
      Button actionButton = rootView.findViewById(id);
      if (actionButton != null) {
        // The root is cast to LinearLayout, so a layout with any other root type fails here.
        return new FailedToLoadBinding((LinearLayout) rootView, message, actionButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
