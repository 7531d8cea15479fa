/*
 * Holds typed references to the views of one order item row, which a concrete subclass supplies
 * through the protected constructor. Callers create the row with the static inflate methods, which
 * inflate LayoutIds.menuItemMinimal, and then read the public view fields.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.LayoutIds;

public abstract class OrderItemBinding3 extends ViewDataBinding {
    public final View divider;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final TextView priceView;
    public final TextView detailView;
    public final ConstraintLayout container;
    public final ImageView chevronView;

    protected OrderItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, TextView titleView, TextView subtitleView, ImageView iconView, TextView priceView
        , TextView detailView, ConstraintLayout container, ImageView chevronView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.container = container;
        this.chevronView = chevronView;
    }

    public static OrderItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil. With attachToRoot true, the
        // inflated row is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while LayoutIds.menuItemMinimal inflates to this class. A mismatch throws
        // ClassCastException.
        return (OrderItemBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.menuItemMinimal, root, attachToRoot, component);
    }
}
