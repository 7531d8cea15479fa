/*
 * Typed holder for the titleWithButton layout: inflate creates the views and bind finds the title
 * TextView and the action ImageButton by ID, wrapping them with the LinearLayout root.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavex.common.CommonLayouts;
import com.gallavex.common.ViewIds;

public final class TitleWithButtonBinding implements androidx.viewbinding.ViewBinding {

	public final ImageButton actionButton;
  public final TextView titleView;
  private final LinearLayout rootView;

  private TitleWithButtonBinding(LinearLayout rootView,
	TextView titleView,
	ImageButton actionButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the view is neither attached nor given parent-specific LayoutParams.
   */
  public static TitleWithButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleWithButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root for bind, and
    // attachment is done by hand; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(CommonLayouts.titleWithButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The title is checked before the action button, so if both are missing the exception names the
   * title ID; a root that is not a LinearLayout makes the cast throw ClassCastException.
   */
  public static TitleWithButtonBinding bind(View rootView) {
					int id;
		id = ViewIds.title;
		TextView titleView = rootView.findViewById(id);
					if (titleView != null) {
							id = ViewIds.actionButton;
							ImageButton actionButton = rootView.findViewById(id);
					if (actionButton != null) {
        return new TitleWithButtonBinding((LinearLayout) rootView, titleView, actionButton);
			}
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
