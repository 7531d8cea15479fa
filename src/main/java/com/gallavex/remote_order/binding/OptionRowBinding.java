/*
 * Holds typed references to the views of one option row and builds them from an inflated view.
 * inflate creates the row from LayoutIds.option_row and hands it to bind. bind looks up each
 * required child by ID and stops at the first one not found, throwing with that ID's resource
 * name. getRoot and the public rootLayout field return the same root object.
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

public final class OptionRowBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView sizeText;

  /**
   * Price, calories and status use the ui.common TextView type. The views with those IDs must be
   * of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final com.gallavex.ui.common.TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final com.gallavex.ui.common.TextView caloriesText;

  @NonNull
  public final TabButton tabButton;

  @NonNull
  public final com.gallavex.ui.common.TextView statusText;

  private OptionRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox checkBox, @NonNull TextView nameText, @NonNull RadioButton radioButton,
      @NonNull TextView sizeText, @NonNull com.gallavex.ui.common.TextView priceText,
      @NonNull View divider, @NonNull com.gallavex.ui.common.TextView caloriesText,
      @NonNull TabButton tabButton, @NonNull com.gallavex.ui.common.TextView statusText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.radioButton = radioButton;
    this.sizeText = sizeText;
    this.priceText = priceText;
    this.divider = divider;
    this.caloriesText = caloriesText;
    this.tabButton = tabButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters;
    // the row is added only when asked. A null parent works only with attachToParent false.
    View root = inflater.inflate(LayoutIds.option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the missing view. The labeled block
    // lets every check share one throw.
    missingId: {
      // The root itself serves as the row layout and is cast without a check; a root of another
      // type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = ViewIds.option_check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.option_name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.option_radio_button;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.option_size_text;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = ViewIds.option_price_text;
      com.gallavex.ui.common.TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.option_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.option_calories_text;
      com.gallavex.ui.common.TextView caloriesText = rootView.findViewById(id);
      if (caloriesText == null) {
        break missingId;
      }

      id = ViewIds.option_tab_button;
      TabButton tabButton = rootView.findViewById(id);
      if (tabButton == null) {
        break missingId;
      }

      id = ViewIds.option_status_text;
      com.gallavex.ui.common.TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new OptionRowBinding((ConstraintLayout) rootView, rootLayout, checkBox, nameText,
          radioButton, sizeText, priceText, divider, caloriesText, tabButton, statusText);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
