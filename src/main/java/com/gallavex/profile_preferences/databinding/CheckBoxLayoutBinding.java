/*
 * Binds a checkbox and its error text, both required, found by id under a root view. inflate adds
 * the views of LayoutIds.checkBoxLayout straight into the given parent and binds the parent
 * itself, so getRoot returns that parent rather than a newly created view.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.ui.common.TextView;

import java.util.Objects;

public final class CheckBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView checkboxErrorText;

  @NonNull
  public final AppCompatCheckBox tncCheckbox;

  private CheckBoxLayoutBinding(@NonNull View rootView, @NonNull TextView checkboxErrorText,
      @NonNull AppCompatCheckBox tncCheckbox) {
    this.rootView = rootView;
    this.checkboxErrorText = checkboxErrorText;
    this.tncCheckbox = tncCheckbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which is why the search
    // then runs from parent.
    inflater.inflate(LayoutIds.checkBoxLayout, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckBoxLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With both views missing, checkboxErrorText is the id reported.
      id = ViewIds.label;
      TextView checkboxErrorText = rootView.findViewById(id);
      if (checkboxErrorText == null) {
        break missingId;
      }

      // tncCheckbox comes from ViewIds.checkBox and checkboxErrorText from ViewIds.label.
      id = ViewIds.checkBox;
      AppCompatCheckBox tncCheckbox = rootView.findViewById(id);
      if (tncCheckbox == null) {
        break missingId;
      }

      return new CheckBoxLayoutBinding(rootView, checkboxErrorText, tncCheckbox);
    }
    // id still holds the failed lookup's id, which getResourceName turns into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
