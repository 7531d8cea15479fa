package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.registration.presentation.components.CheckboxTermsAndConditionsView;
import com.gallavex.profile_preferences.registration.presentation.components.ContactPreferencesView;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.LoadingOverlay;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.textfield.DropdownInputField;
import com.gallavex.ui.common.textfield.InputField;

/**
 * View binding for the contactDetails layout: a ScrollView root with 28 required child views. bind
 * fails if any one is missing, so every field is non-null once constructed.
 */
public final class ContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final InputField emailField;

  @NonNull
  public final InputField passwordField;

  @NonNull
  public final ContactPreferencesView contactPreferences;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final InputField firstNameField;

  @NonNull
  public final InputField lastNameField;

  @NonNull
  public final InputField phoneField;

  @NonNull
  public final InputField addressField;

  @NonNull
  public final LoadingOverlay loadingOverlay;

  @NonNull
  public final InputField birthDateField;

  @NonNull
  public final InputField postcodeField;

  @NonNull
  public final DropdownInputField countryDropdown;

  @NonNull
  public final InputField cityField;

  @NonNull
  public final SwitchCompat marketingSwitch;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SwitchCompat termsSwitch;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final CheckboxTermsAndConditionsView termsView;

  @NonNull
  public final TextView footerText;

  /**
   * Called only from bind, after every lookup has succeeded. The argument order follows the field
   * order.
   */
  private ContactDetailsBinding(@NonNull ScrollView rootView, @NonNull InputField emailField,
      @NonNull InputField passwordField, @NonNull ContactPreferencesView contactPreferences,
      @NonNull TextView titleText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull InputField firstNameField,
      @NonNull InputField lastNameField, @NonNull InputField phoneField,
      @NonNull InputField addressField, @NonNull LoadingOverlay loadingOverlay,
      @NonNull InputField birthDateField, @NonNull InputField postcodeField,
      @NonNull DropdownInputField countryDropdown, @NonNull InputField cityField,
      @NonNull SwitchCompat marketingSwitch, @NonNull TextView errorText,
      @NonNull TextView hintText, @NonNull Button submitButton, @NonNull TextView helperText,
      @NonNull Group contentGroup, @NonNull ImageView avatarImage,
      @NonNull SwitchCompat termsSwitch, @NonNull TextView linkText,
      @NonNull CheckboxTermsAndConditionsView termsView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.contactPreferences = contactPreferences;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.loadingOverlay = loadingOverlay;
    this.birthDateField = birthDateField;
    this.postcodeField = postcodeField;
    this.countryDropdown = countryDropdown;
    this.cityField = cityField;
    this.marketingSwitch = marketingSwitch;
    this.errorText = errorText;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.helperText = helperText;
    this.contentGroup = contentGroup;
    this.avatarImage = avatarImage;
    this.termsSwitch = termsSwitch;
    this.linkText = linkText;
    this.termsView = termsView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Parent still supplies the layout
    // params. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.contactDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView. It throws NullPointerException naming the first
   * missing id, or ClassCastException if the root is not a ScrollView.
   */
  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and when several views are missing only the first in this
    // order is reported. Adding a view needs a lookup here, a constructor parameter and a field.
    missingId: {
      // id is set before each lookup, so the message after the block names the view that failed.
      id = ViewIds.emailField;
      // A view found under this id but of another type throws ClassCastException at this
      // assignment, not the missing-view error.
      InputField emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = ViewIds.passwordField;
      InputField passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = ViewIds.contactPreferences;
      ContactPreferencesView contactPreferences = rootView.findViewById(id);
      if (contactPreferences == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = ViewIds.firstNameField;
      InputField firstNameField = rootView.findViewById(id);
      if (firstNameField == null) {
        break missingId;
      }

      id = ViewIds.lastNameField;
      InputField lastNameField = rootView.findViewById(id);
      if (lastNameField == null) {
        break missingId;
      }

      id = ViewIds.phoneField;
      InputField phoneField = rootView.findViewById(id);
      if (phoneField == null) {
        break missingId;
      }

      id = ViewIds.addressField;
      InputField addressField = rootView.findViewById(id);
      if (addressField == null) {
        break missingId;
      }

      id = ViewIds.loadingOverlay;
      LoadingOverlay loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = ViewIds.birthDateField;
      InputField birthDateField = rootView.findViewById(id);
      if (birthDateField == null) {
        break missingId;
      }

      id = ViewIds.postcodeField;
      InputField postcodeField = rootView.findViewById(id);
      if (postcodeField == null) {
        break missingId;
      }

      id = ViewIds.countryDropdown;
      DropdownInputField countryDropdown = rootView.findViewById(id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = ViewIds.cityField;
      InputField cityField = rootView.findViewById(id);
      if (cityField == null) {
        break missingId;
      }

      id = ViewIds.marketingSwitch;
      SwitchCompat marketingSwitch = rootView.findViewById(id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.helperText;
      TextView helperText = rootView.findViewById(id);
      if (helperText == null) {
        break missingId;
      }

      id = ViewIds.contentGroup;
      // The Group is looked up like any other view and is required as well.
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.termsSwitch;
      SwitchCompat termsSwitch = rootView.findViewById(id);
      if (termsSwitch == null) {
        break missingId;
      }

      id = ViewIds.linkText;
      TextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = ViewIds.termsView;
      CheckboxTermsAndConditionsView termsView = rootView.findViewById(id);
      if (termsView == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null.
      return new ContactDetailsBinding((ScrollView) rootView, emailField, passwordField,
          contactPreferences, titleText, divider1, divider2, divider3, divider4, firstNameField,
          lastNameField, phoneField, addressField, loadingOverlay, birthDateField, postcodeField,
          countryDropdown, cityField, marketingSwitch, errorText, hintText, submitButton,
          helperText, contentGroup, avatarImage, termsSwitch, linkText, termsView, footerText);
    }
    // Reached only after a break. getResourceName gives the package:type/name form of the id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
