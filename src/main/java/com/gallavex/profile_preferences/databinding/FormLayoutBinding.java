package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.ui.common.CalendarInputField;
import com.gallavex.ui.common.RadioButton;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.textfield.InputField;

import java.util.Objects;

/**
 * Binds eleven views. The root is whatever view was passed in, and for inflate that is the
 * caller's parent.
 */
public final class FormLayoutBinding implements b.z.a {
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarInputField dateField;

  @NonNull
  public final Group fieldGroup;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final InputField nameField;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final TextView errorOne;

  @NonNull
  public final TextView errorTwo;

  @NonNull
  public final TextView errorThree;

  private FormLayoutBinding(@NonNull View rootView, @NonNull CalendarInputField dateField,
      @NonNull Group fieldGroup, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull InputField nameField, @NonNull RadioButton maleRadio,
      @NonNull RadioButton femaleRadio, @NonNull TextView errorOne, @NonNull TextView errorTwo,
      @NonNull TextView errorThree) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.fieldGroup = fieldGroup;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.nameField = nameField;
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.errorOne = errorOne;
    this.errorTwo = errorTwo;
    this.errorThree = errorThree;
  }

  @Override
  @NonNull
  public View d() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // This attaches the form to parent, so repeated calls add duplicate children with the same
    // ids.
    inflater.inflate(LayoutIds.formLayout, parent);
    // findViewById returns the first match, so after repeated inflation it binds the views from
    // the first copy.
    return bind(parent);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first view missing decides which id the exception
      // names.
      id = ViewIds.dateField;
      CalendarInputField dateField = rootView.findViewById(id);
      if (dateField == null) {
        break missingId;
      }

      id = ViewIds.fieldGroup;
      Group fieldGroup = rootView.findViewById(id);
      if (fieldGroup == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.nameField;
      InputField nameField = rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = ViewIds.maleRadio;
      RadioButton maleRadio = rootView.findViewById(id);
      if (maleRadio == null) {
        break missingId;
      }

      id = ViewIds.femaleRadio;
      RadioButton femaleRadio = rootView.findViewById(id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = ViewIds.errorOne;
      TextView errorOne = rootView.findViewById(id);
      if (errorOne == null) {
        break missingId;
      }

      id = ViewIds.errorTwo;
      TextView errorTwo = rootView.findViewById(id);
      if (errorTwo == null) {
        break missingId;
      }

      id = ViewIds.errorThree;
      TextView errorThree = rootView.findViewById(id);
      if (errorThree == null) {
        break missingId;
      }

      return new FormLayoutBinding(rootView, dateField, fieldGroup, firstLabel, secondLabel,
          thirdLabel, nameField, maleRadio, femaleRadio, errorOne, errorTwo, errorThree);
    }
    // Each field must exist in the layout; any one missing aborts the whole bind with a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
