/*
 * View-binding holder for a title view and a TextInputLayout that are inflated straight into a
 * caller-supplied parent. inflate requires a non-null parent, inflates textFieldLayout into it,
 * and then binds against parent itself. As a result, the holder's root is the parent rather than a
 * newly created view.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavex.ui.common.textfield.TextInputLayout;

import java.util.Objects;

public final class TextFieldBinding  implements androidx.viewbinding.ViewBinding {
 private final View root;

  public final com.gallavex.ui.common.TextView titleView;

  public final TextInputLayout inputLayout;

  private TextFieldBinding (View root, com.gallavex.ui.common.TextView titleView,
      TextInputLayout inputLayout) {
    this.root = root;
    this.titleView = titleView;
    this.inputLayout = inputLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TextFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front with the message parent, because the layout is attached
    // to it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent; its return value is unused because bind
    // searches parent.
    inflater.inflate(com.gallavex.ui.common.CommonLayouts.textFieldLayout, parent);
    return bind(parent);
  }

  public static TextFieldBinding bind(View root) {
    int id;
    // In this labelled block, each failed lookup breaks out with id holding that id and reaches
    // the shared throw below.
    missingId: {
      id = com.gallavex.ui.common.CommonViewIds.fieldTitle;
      com.gallavex.ui.common.TextView titleView = root.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = com.gallavex.ui.common.CommonViewIds.inputLayout;
      TextInputLayout inputLayout = root.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      // root may be any View; the cast to View changes nothing.
      return new TextFieldBinding((View) root, titleView, inputLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
