/*
 * Wraps the checkout option layout with references to a check box, a radio button, a toggle
 * button, a tab button, two platform text views, two common UI text views and a plain view. Its
 * root ConstraintLayout is exposed twice, through getRoot and as container. inflate builds the
 * view tree and hands it to bind. bind resolves each child by ID in a fixed order and throws an
 * exception naming the first one missing.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.TabButton;
import com.gallavex.ui.common.ToggleButton;

public final class CheckoutOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as a plain View, so bind needs no cast for it and only its presence is checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final com.gallavex.ui.common.TextView amountView;

  @NonNull
  public final TabButton tabButton;

  @NonNull
  public final com.gallavex.ui.common.TextView titleView;

  private CheckoutOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CheckBox checkBox, @NonNull TextView label,
      @NonNull RadioButton radioButton, @NonNull ToggleButton toggleButton,
      @NonNull TextView subtitle, @NonNull View view,
      @NonNull com.gallavex.ui.common.TextView amountView, @NonNull TabButton tabButton,
      @NonNull com.gallavex.ui.common.TextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.checkBox = checkBox;
    this.label = label;
    this.radioButton = radioButton;
    this.toggleButton = toggleButton;
    this.subtitle = subtitle;
    this.view = view;
    this.amountView = amountView;
    this.tabButton = tabButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params; when
    // attachToParent is true the row is added by hand and parent must not be null.
    View root = inflater.inflate(LayoutIds.checkoutOption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as container, so it needs no lookup or null check, and the
      // constructor receives the same object in two arguments.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.checkBox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.radioButton;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.toggleButton;
      ToggleButton toggleButton = (ToggleButton) rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Unlike the other lookups, no cast is applied here because the field is declared as View.
      id = ViewIds.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // amountView and titleView use the common UI package's TextView, while label and subtitle
      // use android.widget.TextView; if the layout's view type does not match the cast, a
      // ClassCastException is thrown here rather than the missing-view error.
      id = ViewIds.amountView;
      com.gallavex.ui.common.TextView amountView =
          (com.gallavex.ui.common.TextView) rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = ViewIds.tabButton;
      TabButton tabButton = (TabButton) rootView.findViewById(id);
      if (tabButton == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      com.gallavex.ui.common.TextView titleView =
          (com.gallavex.ui.common.TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; a root of another type would already
      // have thrown at the container cast above.
      return new CheckoutOptionBinding((ConstraintLayout) rootView, container, checkBox, label,
          radioButton, toggleButton, subtitle, view, amountView, tabButton, titleView);
    }
    // id still holds the ID of the lookup that broke out; for example, if tabButton is missing,
    // the message names ViewIds.tabButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
