/*
 * Binds eleven required views of a form, namely a date field, a group, three labels, a text input,
 * two radio buttons and three error texts, into typed public fields. inflate adds the views of
 * LayoutIds.formLayout directly into the given parent and binds that parent, so the parent becomes
 * the binding root; bind can also be called on any view that already contains these ids.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.Group;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.ui.common.CalendarInputField;
import com.gallavex.ui.common.RadioButton;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.textfield.InputField;

import java.util.Objects;

public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarInputField dateField;

  /**
   * Several fields are named apart from their ids: this group comes from ViewIds.fieldGroup,
   * contactPreferencesMoreDetailsNoSelected from ViewIds.thirdLabel, contactPreferencesPostcode
   * from ViewIds.nameField, the two radio buttons from ViewIds.maleRadio and ViewIds.femaleRadio,
   * and radioError from ViewIds.errorOne.
   */
  @NonNull
  public final Group contactPreferencesMoreDetailsGroup;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView contactPreferencesMoreDetailsNoSelected;

  @NonNull
  public final InputField contactPreferencesPostcode;

  @NonNull
  public final RadioButton contactPreferencesRadioYes;

  @NonNull
  public final RadioButton contactPreferencesRadioNo;

  @NonNull
  public final TextView radioError;

  @NonNull
  public final TextView errorTwo;

  @NonNull
  public final TextView errorThree;

  private FormLayoutBinding(@NonNull View rootView, @NonNull CalendarInputField dateField,
      @NonNull Group contactPreferencesMoreDetailsGroup, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView contactPreferencesMoreDetailsNoSelected, @NonNull InputField contactPreferencesPostcode, @NonNull RadioButton contactPreferencesRadioYes,
      @NonNull RadioButton contactPreferencesRadioNo, @NonNull TextView radioError, @NonNull TextView errorTwo,
      @NonNull TextView errorThree) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.contactPreferencesMoreDetailsGroup = contactPreferencesMoreDetailsGroup;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.contactPreferencesMoreDetailsNoSelected = contactPreferencesMoreDetailsNoSelected;
    this.contactPreferencesPostcode = contactPreferencesPostcode;
    this.contactPreferencesRadioYes = contactPreferencesRadioYes;
    this.contactPreferencesRadioNo = contactPreferencesRadioNo;
    this.radioError = radioError;
    this.errorTwo = errorTwo;
    this.errorThree = errorThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with NullPointerException carrying the message "parent"; the
    // two-argument inflate then attaches the content to parent, so bind searches from parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(LayoutIds.formLayout, parent);
    return bind(parent);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow a fixed order from dateField to errorThree; if, say, nameField and errorTwo
      // are both missing, only the id of nameField is reported.
      id = ViewIds.dateField;
      CalendarInputField dateField = rootView.findViewById(id);
      if (dateField == null) {
        break missingId;
      }

      id = ViewIds.fieldGroup;
      Group contactPreferencesMoreDetailsGroup = rootView.findViewById(id);
      if (contactPreferencesMoreDetailsGroup == null) {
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
      TextView contactPreferencesMoreDetailsNoSelected = rootView.findViewById(id);
      if (contactPreferencesMoreDetailsNoSelected == null) {
        break missingId;
      }

      id = ViewIds.nameField;
      InputField contactPreferencesPostcode = rootView.findViewById(id);
      if (contactPreferencesPostcode == null) {
        break missingId;
      }

      id = ViewIds.maleRadio;
      RadioButton contactPreferencesRadioYes = rootView.findViewById(id);
      if (contactPreferencesRadioYes == null) {
        break missingId;
      }

      id = ViewIds.femaleRadio;
      RadioButton contactPreferencesRadioNo = rootView.findViewById(id);
      if (contactPreferencesRadioNo == null) {
        break missingId;
      }

      id = ViewIds.errorOne;
      TextView radioError = rootView.findViewById(id);
      if (radioError == null) {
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

      // No cast is needed here, since the root is kept as a plain View.
      return new FormLayoutBinding(rootView, dateField, contactPreferencesMoreDetailsGroup, firstLabel, secondLabel,
          contactPreferencesMoreDetailsNoSelected, contactPreferencesPostcode, contactPreferencesRadioYes, contactPreferencesRadioNo, radioError, errorTwo, errorThree);
    }
    // Reaching here means a lookup failed; id still holds that view's id, which getResourceName
    // turns into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
