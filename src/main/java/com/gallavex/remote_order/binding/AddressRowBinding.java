/*
 * Wraps the address row layout with direct references to its name, street, city and zip text
 * views. inflate builds the view tree and then calls bind. bind looks up each child by ID once and
 * throws if any is missing, so a returned binding never holds a null view. bind casts the root, so
 * it must be a ConstraintLayout.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.TextView;

public final class AddressRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.TextView streetView;

  @NonNull
  public final TextView zipView;

  private AddressRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityView,
      @NonNull android.widget.TextView nameView, @NonNull android.widget.TextView streetView,
      @NonNull TextView zipView) {
    this.rootView = rootView;
    this.cityView = cityView;
    this.nameView = nameView;
    this.streetView = streetView;
    this.zipView = zipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and the returned
    // root is the row itself rather than the parent; adding it by hand afterwards means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.addressRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view; for example, if streetView is absent, id holds ViewIds.streetView and the error names
    // that resource.
    missingId: {
      id = ViewIds.cityView;
      TextView cityView = (TextView) rootView.findViewById(id);
      if (cityView == null) {
        break missingId;
      }

      id = ViewIds.addressName;
      android.widget.TextView nameView = (android.widget.TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.streetView;
      android.widget.TextView streetView = (android.widget.TextView) rootView.findViewById(id);
      if (streetView == null) {
        break missingId;
      }

      id = ViewIds.zipView;
      TextView zipView = (TextView) rootView.findViewById(id);
      if (zipView == null) {
        break missingId;
      }

      return new AddressRowBinding((ConstraintLayout) rootView, cityView, nameView, streetView,
          zipView);
    }
    // Reached only through a break: getResourceName turns the numeric ID into its full resource
    // name for the message, so a layout lacking a required view fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
