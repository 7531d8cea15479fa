package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.ui.common.TextView;

import java.util.Objects;

/**
 * The root here is the parent passed in, not the inflated layout itself.
 */
public final class CheckBoxLayoutBinding implements b.z.a {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private CheckBoxLayoutBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.label = label;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View d() {
    return rootView;
  }

  @NonNull
  public static CheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the layout to parent, so parent becomes the root that
    // gets bound.
    inflater.inflate(LayoutIds.checkBoxLayout, parent);
    // The search covers all of parent, so a matching id elsewhere in it can be picked up.
    return bind(parent);
  }

  @NonNull
  public static CheckBoxLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With both views missing, label is the id reported.
      id = ViewIds.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      return new CheckBoxLayoutBinding(rootView, label, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
