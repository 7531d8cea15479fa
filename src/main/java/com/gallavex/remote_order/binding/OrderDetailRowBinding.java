/*
 * Wraps the order detail row layout with references to its detail, name and price text views and
 * its image view. inflate builds the view tree and passes it to bind. bind finds each required
 * child by ID and throws an exception naming the first one missing, so a returned binding holds no
 * null view. bind casts the root, so it must be a ConstraintLayout.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.TextView;

public final class OrderDetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceView;

  private OrderDetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailView,
      @NonNull TextView nameView, @NonNull ImageView imageView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.nameView = nameView;
    this.imageView = imageView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params while returning the row
    // itself; if attachToParent is true, parent must be non-null because the row is added to it by
    // hand.
    View root = inflater.inflate(LayoutIds.orderDetailRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found; for example, a layout without the image leaves id at ViewIds.imageView.
    missingId: {
      id = ViewIds.detailView;
      TextView detailView = (TextView) rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      TextView nameView = (TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.priceView;
      TextView priceView = (TextView) rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      return new OrderDetailRowBinding((ConstraintLayout) rootView, detailView, nameView, imageView,
          priceView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // identifies the layout's missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
