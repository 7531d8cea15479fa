/*
 * Builds a typed holder for the buttonGroup layout: inflate creates the view tree and hands its
 * root to bind, which looks up each required child by ID and stops at the first one absent. The
 * result exposes the children as public final fields and the LinearLayout root through getRoot, so
 * callers need no findViewById of their own.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavex.common.CommonLayouts;
import com.gallavex.common.ViewIds;

public final class ButtonGroupBinding implements androidx.viewbinding.ViewBinding {

	public final Button cancelButton;
	public final TextView titleView;
	public final Button confirmButton;
	public final LinearLayout contentLayout;
	public final TextView messageView;
	public final Button retryButton;
	public final TextView labelView;
	public final TextView valueView;
	public final TextView footerView;
  private final LinearLayout rootView;

  private ButtonGroupBinding(LinearLayout rootView,
	Button cancelButton,
	TextView titleView,
	Button confirmButton,
	LinearLayout contentLayout,
	TextView messageView,
	Button retryButton,
	TextView labelView,
	TextView valueView,
	TextView footerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.messageView = messageView;
    this.retryButton = retryButton;
    this.labelView = labelView;
    this.valueView = valueView;
    this.footerView = footerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to resolve against and
   * the view is left detached.
   */
  public static ButtonGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for that parent while
    // still returning the layout's own root, which bind needs; the view is then added by hand, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(CommonLayouts.buttonGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before its result is tested, so when a view is missing the exception
   * names exactly the first ID not found and the later views are never searched. The root must be
   * a LinearLayout or the cast in the success branch throws ClassCastException.
   */
  public static ButtonGroupBinding bind(View rootView) {
					int id;
		id = ViewIds.cancelButton;
		Button cancelButton = rootView.findViewById(id);
					if (cancelButton != null) {
							id = ViewIds.description;
							// titleView is read from the description ID, not from a title ID.
							TextView titleView = rootView.findViewById(id);
					if (titleView != null) {
							id = ViewIds.confirmButton;
							Button confirmButton = rootView.findViewById(id);
					if (confirmButton != null) {
							id = ViewIds.contentLayout;
							LinearLayout contentLayout = rootView.findViewById(id);
					if (contentLayout != null) {
							id = ViewIds.message;
							TextView messageView = rootView.findViewById(id);
					if (messageView != null) {
							id = ViewIds.retryButton;
							Button retryButton = rootView.findViewById(id);
					if (retryButton != null) {
							id = ViewIds.label;
							TextView labelView = rootView.findViewById(id);
					if (labelView != null) {
							id = ViewIds.value;
							TextView valueView = rootView.findViewById(id);
					if (valueView != null) {
							id = ViewIds.footer;
							TextView footerView = rootView.findViewById(id);
					if (footerView != null) {
        return new ButtonGroupBinding((LinearLayout) rootView, cancelButton, titleView,
          confirmButton, contentLayout, messageView, retryButton, labelView, valueView,
          footerView);
			}
			}
			}
			}
			}
			}
			}
			}
    }
    // Turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
