/*
 * Holds typed references to the views of the order_item layout: title, subtitle, price, quantity
 * and total texts, a leading and a trailing icon, a container and a separator. Instances come from
 * inflate, which lets ViewDataBinding build the concrete class for that layout. No variables are
 * declared here, so callers fill the views themselves.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.LayoutIds;

public abstract class OrderItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final View separator;

  /**
   * Arguments are assigned by position, not in declaration order: view2 becomes separator and
   * imageView2 becomes trailingIcon. The implementing class must pass its slots in exactly this
   * order.
   */
  protected OrderItemBinding2(Object obj, View view, int i, View view2, TextView textView, TextView textView2,
      TextView textView3, ImageView imageView, TextView textView4, TextView textView5,
      ConstraintLayout constraintLayout, ImageView imageView2) {
    super(obj, view, i);
    this.separator = view2;
    this.quantityText = textView;
    this.priceText = textView2;
    this.subtitleText = textView3;
    this.iconView = imageView;
    this.titleText = textView4;
    this.totalText = textView5;
    this.itemLayout = constraintLayout;
    this.trailingIcon = imageView2;
  }

  @NonNull
  public static OrderItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
    // The cast succeeds only while LayoutIds.order_item maps to a subclass of OrderItemBinding2.
    return (OrderItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.order_item, viewGroup, z, obj);
  }
}
