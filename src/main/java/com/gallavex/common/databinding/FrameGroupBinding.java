/*
 * Typed holder for the frameGroup layout: inflate builds the view tree and bind looks up eleven
 * required children by ID, checking each in turn and stopping at the first one missing. On success
 * the children are exposed as public final fields and the ConstraintLayout root through getRoot;
 * on failure a NullPointerException names the missing ID.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallavex.common.CommonLayouts;
import com.gallavex.common.ViewIds;

public final class FrameGroupBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Typed as plain View, so a widget of any type carrying the separator ID satisfies the lookup.
	 */
	public final View separatorView;
	public final FrameLayout leftFrame;
	public final FrameLayout rightFrame;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView captionText;
	public final FrameLayout badgeFrame;
	public final TextView countText;
	public final ImageView iconImage;
	public final TextView footnoteText;
	public final FrameLayout trailingFrame;
  private final ConstraintLayout rootView;

  private FrameGroupBinding(ConstraintLayout rootView, View separatorView,
	FrameLayout leftFrame, FrameLayout rightFrame, TextView titleText,
	TextView subtitleText, TextView captionText, FrameLayout badgeFrame,
	TextView countText, ImageView iconImage, TextView footnoteText,
	FrameLayout trailingFrame) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.badgeFrame = badgeFrame;
    this.countText = countText;
    this.iconImage = iconImage;
    this.footnoteText = footnoteText;
    this.trailingFrame = trailingFrame;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no parent to resolve against
   * and the view stays detached.
   */
  public static FrameGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; adding by hand
    // keeps the returned view the layout's own root for bind, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(CommonLayouts.frameGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is reassigned before each lookup, after the nested checks it holds the ID of the
   * first missing view; e.g. if caption is absent, id is ViewIds.caption and badgeFrame onward are
   * never searched. The root must be a ConstraintLayout or the final cast throws
   * ClassCastException.
   */
  public static FrameGroupBinding bind(View rootView) {
					int id;
		id = ViewIds.separator;
		View separatorView = rootView.findViewById(id);
					if (separatorView != null) {
							id = ViewIds.leftFrame;
							FrameLayout leftFrame = rootView.findViewById(id);
					if (leftFrame != null) {
							id = ViewIds.rightFrame;
							FrameLayout rightFrame = rootView.findViewById(id);
					if (rightFrame != null) {
							id = ViewIds.heading;
							// titleText is bound to the heading ID and subtitleText to the
							// description ID.
							TextView titleText = rootView.findViewById(id);
					if (titleText != null) {
							id = ViewIds.description;
							TextView subtitleText = rootView.findViewById(id);
					if (subtitleText != null) {
							id = ViewIds.caption;
							TextView captionText = rootView.findViewById(id);
					if (captionText != null) {
							id = ViewIds.badgeFrame;
							FrameLayout badgeFrame = rootView.findViewById(id);
					if (badgeFrame != null) {
							id = ViewIds.count;
							TextView countText = rootView.findViewById(id);
					if (countText != null) {
							id = ViewIds.icon;
							ImageView iconImage = rootView.findViewById(id);
					if (iconImage != null) {
							id = ViewIds.footnote;
							TextView footnoteText = rootView.findViewById(id);
					if (footnoteText != null) {
							id = ViewIds.trailingFrame;
							FrameLayout trailingFrame = rootView.findViewById(id);
					if (trailingFrame != null) {
        return new FrameGroupBinding((ConstraintLayout) rootView, separatorView, leftFrame,
          rightFrame, titleText, subtitleText, captionText, badgeFrame, countText, iconImage,
          footnoteText, trailingFrame);
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
