/*
 * Plain view binding for the order_summary layout. inflate builds the view tree, and bind looks up
 * each required child by ID, wrapping the progress loader view in its own ProgressLoaderBinding.
 * bind checks the views in a fixed order and throws on the first one missing, so an instance
 * exists only when every looked-up view was found. getRoot returns the ConstraintLayout that the
 * tree was bound from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public final class OrderSummaryBinding2 implements ViewBinding {
  @NonNull
  public final com.gallavex.ui.common.TextView actionText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Binding for the view with ID progress_loader; the toolbar view itself is the separate toolbar
   * field.
   */
  @NonNull
  public final ProgressLoaderBinding toolbarBinding;

  @NonNull
  public final com.gallavex.ui.common.TextView subtitleText;

  @NonNull
  public final com.gallavex.ui.common.TextView priceText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SecondaryToolbar toolbar;

  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private OrderSummaryBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView titleText, @NonNull com.gallavex.ui.common.TextView subtitleText,
      @NonNull ConstraintLayout headerLayout, @NonNull com.gallavex.ui.common.TextView priceText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull com.gallavex.ui.common.TextView actionText, @NonNull Button doneButton,
      @NonNull RecyclerView itemList, @NonNull ProgressLoaderBinding toolbarBinding,
      @NonNull SecondaryToolbar toolbar) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.priceText = priceText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionText = actionText;
    this.doneButton = doneButton;
    this.itemList = itemList;
    this.toolbarBinding = toolbarBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent supplies layout parameters but the root is not
    // added here; it is added below only when asked.
    View root = inflater.inflate(LayoutIds.order_summary, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path, with id still
    // holding the ID that was not found. Reaching the return means all twelve lookups succeeded.
    missingId: {
      id = com.gallavex.remote_order.ViewIds.footer_layout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.subtitle_text;
      com.gallavex.ui.common.TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.price_text;
      com.gallavex.ui.common.TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.action_text;
      com.gallavex.ui.common.TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.item_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = com.gallavex.remote_order.ViewIds.progress_loader;
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The progress loader is bound as a nested binding as soon as it is found, before the
      // toolbar lookup.
      ProgressLoaderBinding binding = ProgressLoaderBinding.bind(toolbarBinding);

      id = com.gallavex.remote_order.ViewIds.toolbar;
      SecondaryToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OrderSummaryBinding2((ConstraintLayout) rootView, footerLayout, titleText,
          subtitleText, headerLayout, priceText, leftIcon, rightIcon, actionText, doneButton,
          itemList, binding, toolbar);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message, and the
    // error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
