/*
 * Base binding for an order item summary row. It gives subclasses the mItem field for an
 * ActiveOrderItem and final references to seven views. A subclass finds those views in its layout
 * and passes them to the constructor. The constructor first hands the component, root and variable
 * count to ViewDataBinding.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.order.item.detail.ActiveOrderItem;

public abstract class AbstractItemSummaryBinding extends ViewDataBinding {
	// variables
	protected ActiveOrderItem mItem;

	// views
	public final ImageView arrowView;
	public final ConstraintLayout content;
	public final ImageView iconView;
	public final TextView priceView;
	public final View separatorView;
	public final TextView subtitleView;
	public final TextView titleView;

	// constructor
	protected AbstractItemSummaryBinding(final Object component, final View root,
	                                     final int variableCount,
	                                     final ImageView arrowView,
	                                     final ImageView iconView,
	                                     final TextView titleView,
	                                     final View separatorView,
	                                     final TextView subtitleView,
	                                     final TextView priceView,
	                                     final ConstraintLayout content) {
		// Parameter order differs from the field order above, so a subclass must pass arrow, icon,
		// title, separator, subtitle, price, then content; swapping two ImageView or TextView
		// arguments would compile but bind the wrong view.
		super(component, root, variableCount);
		this.arrowView = arrowView;
		this.iconView = iconView;
		this.titleView = titleView;
		this.separatorView = separatorView;
		this.subtitleView = subtitleView;
		this.priceView = priceView;
		this.content = content;
	}
}
