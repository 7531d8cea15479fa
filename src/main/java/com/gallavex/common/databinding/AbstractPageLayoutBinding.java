package com.gallavex.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.loyalty.model.UserProfile;

import com.gallavex.common.base.VerticalTextView;

/**
* An abstract class for data bindings.
*/
public abstract class AbstractPageLayoutBinding extends ViewDataBinding {

	/**
	* base constructor
	*
	* @param _bindingComponent the binding component
	* @param _root	  the root view
	* @param _localFieldCount the field count
	*/
	protected AbstractPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, VerticalTextView verticalText, ConstraintLayout container, TextView subtitle, FrameLayout frame, ImageView icon, TextView label, TextView caption, ImageView arrowIcon, View divider) {
		// The views arrive already resolved from the layout and are stored once in final fields,
		// so they cannot be replaced later. The subclass decides which mapped slot feeds each
		// parameter, so reordering these parameters needs the same change in its call.
		super(_bindingComponent, _root, _localFieldCount);
		this.verticalText = verticalText;
		this.container = container;
		this.subtitle = subtitle;
		this.frame = frame;
		this.icon = icon;
		this.label = label;
		this.caption = caption;
		this.arrowIcon = arrowIcon;
		this.divider = divider;
	}

	/**
	 * subtitle
	 */
	public final TextView subtitle;

	/**
	 * frame
	 */
	public final FrameLayout frame;

	/**
	 * icon
	 */
	public final ImageView icon;

	/**
	 * container
	 */
	public final ConstraintLayout container;

	/**
	 * arrowIcon
	 */
	public final ImageView arrowIcon;

	/**
	 * verticalText
	 */
	public final VerticalTextView verticalText;

	/**
	 * divider
	 */
	public final View divider;

	/**
	 * label
	 */
	public final TextView label;

	/**
	 * strings
	 */
	protected UserProfile strings;

	/**
	 * caption
	 */
	public final TextView caption;

}
