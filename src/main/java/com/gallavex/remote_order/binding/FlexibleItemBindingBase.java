/*
 * Holds the view references shared by flexible order-item rows, plus the CompleteOrderItem that a
 * subclass binds. The subclass maps the views and passes them to the constructor, which only
 * stores them for its bind code to use.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.order.item.detail.CompleteOrderItem;

public abstract class FlexibleItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView bannerView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout container;
    /**
     * A subclass's setItem sets this field and its executeBindings reads it; it stays null until
     * the first setItem.
     */
    protected CompleteOrderItem item;

    /**
     * The argument order differs from the field order: the subtitleText2 parameter is stored as
     * bannerView. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FlexibleItemBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageView leftIcon, final ImageView rightIcon, final TextView titleText, final TextView subtitleText, final View divider, final TextView priceText, final TextView subtitleText2, final ConstraintLayout container, final TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.priceText = priceText;
        this.bannerView = subtitleText2;
        this.container = container;
        this.countText = countText;
    }
}
