/*
 * Binds the registration form layout named contactDetails to typed fields, one per view id.
 * inflate builds the view tree, attaches it to the parent only when asked, then always passes the
 * root to bind. bind walks the ids in a fixed sequence inside a labelled block. Any null lookup
 * breaks out to the error path, which turns the remembered id into a resource name for the
 * exception message. A complete pass falls through to the private constructor.
 */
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
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final InputField emailInput;

  @NonNull
  public final InputField passwordInput;

  @NonNull
  public final ContactPreferencesView contactPreferenceView;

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
  public final InputField firstNameInput;

  @NonNull
  public final InputField lastNameInput;

  /**
   * bind fills this from the phoneField id, not an email id. Several field names here differ from
   * the ids that fill them, so check bind before renaming a view in the layout.
   */
  @NonNull
  public final InputField emailConfirmationInput;

  @NonNull
  public final InputField passwordConfirmationInput;

  @NonNull
  public final LoadingOverlay loadingSpinner;

  @NonNull
  public final InputField accessCodeInput;

  @NonNull
  public final InputField cardNumberInput;

  /**
   * The only DropdownInputField; bind fills it from the countryDropdown id.
   */
  @NonNull
  public final DropdownInputField phoneInput;

  @NonNull
  public final InputField promoCodeInput;

  @NonNull
  public final SwitchCompat promoCodeSwitch;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView helperText;

  /**
   * Filled from the contentGroup id. A constraint Group changes its referenced views, so setting
   * its visibility applies to them.
   */
  @NonNull
  public final Group rewardsCardGroup;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Filled from the termsSwitch id.
   */
  @NonNull
  public final SwitchCompat rewardsCardSwitch;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final CheckboxTermsAndConditionsView termsAndConditionsCheckbox;

  @NonNull
  public final TextView footerText;

  /**
   * Called only from bind, after every lookup has succeeded. The argument order follows the field
   * order.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull InputField emailInput,
      @NonNull InputField passwordInput, @NonNull ContactPreferencesView contactPreferenceView,
      @NonNull TextView titleText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull InputField firstNameInput,
      @NonNull InputField lastNameInput, @NonNull InputField emailConfirmationInput,
      @NonNull InputField passwordConfirmationInput, @NonNull LoadingOverlay loadingSpinner,
      @NonNull InputField accessCodeInput, @NonNull InputField cardNumberInput,
      @NonNull DropdownInputField phoneInput, @NonNull InputField promoCodeInput,
      @NonNull SwitchCompat promoCodeSwitch, @NonNull TextView errorText,
      @NonNull TextView hintText, @NonNull Button submitButton, @NonNull TextView helperText,
      @NonNull Group rewardsCardGroup, @NonNull ImageView avatarImage,
      @NonNull SwitchCompat rewardsCardSwitch, @NonNull TextView linkText,
      @NonNull CheckboxTermsAndConditionsView termsAndConditionsCheckbox, @NonNull TextView footerText) {
    // Assignments only; every null check has already happened in bind, which is the sole caller.
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.contactPreferenceView = contactPreferenceView;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailConfirmationInput = emailConfirmationInput;
    this.passwordConfirmationInput = passwordConfirmationInput;
    this.loadingSpinner = loadingSpinner;
    this.accessCodeInput = accessCodeInput;
    this.cardNumberInput = cardNumberInput;
    this.phoneInput = phoneInput;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeSwitch = promoCodeSwitch;
    this.errorText = errorText;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.helperText = helperText;
    this.rewardsCardGroup = rewardsCardGroup;
    this.avatarImage = avatarImage;
    this.rewardsCardSwitch = rewardsCardSwitch;
    this.linkText = linkText;
    this.termsAndConditionsCheckbox = termsAndConditionsCheckbox;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same object bind received, already cast to ScrollView, so callers need no cast.
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here; pass a null parent and false to get a detached
   * view.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Parent still supplies the layout
    // params. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.contactDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root whether or not it was attached. findViewById searches root and its
    // descendants, so attaching changes nothing it finds.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView. It throws NullPointerException naming the first
   * missing id, or ClassCastException if the root is not a ScrollView.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Read after the block only on the break path, when it holds the id of the view that was
    // missing.
    int id;
    // Lookups run in a fixed order, and when several views are missing only the first in this
    // order is reported. Adding a view needs a lookup here, a constructor parameter and a field.
    missingId: {
      // id is set before each lookup, so the message after the block names the view that failed.
      id = ViewIds.emailField;
      // A view found under this id but of another type throws ClassCastException at this
      // assignment, not the missing-view error.
      InputField emailInput = rootView.findViewById(id);
      // A null here ends the lookups. For example, with both emailField and footerText missing,
      // the message names only emailField.
      if (emailInput == null) {
        break missingId;
      }

      // Each later lookup runs only after every earlier one has succeeded.
      id = ViewIds.passwordField;
      InputField passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      // Only the presence and type of the ContactPreferencesView are checked; its own children are
      // not looked up here.
      id = ViewIds.contactPreferences;
      ContactPreferencesView contactPreferenceView = rootView.findViewById(id);
      if (contactPreferenceView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The four dividers are typed as plain View, so any view class under these ids passes.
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
      InputField firstNameInput = rootView.findViewById(id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ViewIds.lastNameField;
      InputField lastNameInput = rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      // The phoneField view is stored as emailConfirmationInput. From here to cityField the local
      // names and the ids differ, so map them by id.
      id = ViewIds.phoneField;
      InputField emailConfirmationInput = rootView.findViewById(id);
      if (emailConfirmationInput == null) {
        break missingId;
      }

      // The addressField view is stored as passwordConfirmationInput.
      id = ViewIds.addressField;
      InputField passwordConfirmationInput = rootView.findViewById(id);
      if (passwordConfirmationInput == null) {
        break missingId;
      }

      // The loadingOverlay view is stored as loadingSpinner.
      id = ViewIds.loadingOverlay;
      LoadingOverlay loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The birthDateField view is stored as accessCodeInput.
      id = ViewIds.birthDateField;
      InputField accessCodeInput = rootView.findViewById(id);
      if (accessCodeInput == null) {
        break missingId;
      }

      // The postcodeField view is stored as cardNumberInput.
      id = ViewIds.postcodeField;
      InputField cardNumberInput = rootView.findViewById(id);
      if (cardNumberInput == null) {
        break missingId;
      }

      // The countryDropdown view must be a DropdownInputField or a subtype, or this assignment
      // throws ClassCastException; it is stored as phoneInput.
      id = ViewIds.countryDropdown;
      DropdownInputField phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // The cityField view is stored as promoCodeInput.
      id = ViewIds.cityField;
      InputField promoCodeInput = rootView.findViewById(id);
      if (promoCodeInput == null) {
        break missingId;
      }

      // The marketingSwitch view is stored as promoCodeSwitch.
      id = ViewIds.marketingSwitch;
      SwitchCompat promoCodeSwitch = rootView.findViewById(id);
      if (promoCodeSwitch == null) {
        break missingId;
      }

      // errorText and hintText, like titleText, use the common widgets' TextView type rather than
      // android.widget.TextView.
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

      // The type is the common widgets' Button, not android.widget.Button, and the view found must
      // be an instance of it.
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
      Group rewardsCardGroup = rootView.findViewById(id);
      if (rewardsCardGroup == null) {
        break missingId;
      }

      // A plain ImageView, unlike the common-widget types used for most other views here.
      id = ViewIds.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The termsSwitch view is stored as rewardsCardSwitch, while termsView below fills
      // termsAndConditionsCheckbox.
      id = ViewIds.termsSwitch;
      SwitchCompat rewardsCardSwitch = rootView.findViewById(id);
      if (rewardsCardSwitch == null) {
        break missingId;
      }

      id = ViewIds.linkText;
      TextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = ViewIds.termsView;
      CheckboxTermsAndConditionsView termsAndConditionsCheckbox = rootView.findViewById(id);
      if (termsAndConditionsCheckbox == null) {
        break missingId;
      }

      // This is the last lookup, so a missing footer is reported only once all 27 earlier views
      // are present.
      id = ViewIds.footerText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null.
      return new FragmentRegisterBinding((ScrollView) rootView, emailInput, passwordInput,
          contactPreferenceView, titleText, divider1, divider2, divider3, divider4, firstNameInput,
          lastNameInput, emailConfirmationInput, passwordConfirmationInput, loadingSpinner, accessCodeInput, cardNumberInput,
          phoneInput, promoCodeInput, promoCodeSwitch, errorText, hintText, submitButton,
          helperText, rewardsCardGroup, avatarImage, rewardsCardSwitch, linkText, termsAndConditionsCheckbox, footerText);
    }
    // Reached only after a break. getResourceName gives the package:type/name form of the id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view gives this same exception type; only the message, the fixed prefix plus
    // the resource name, tells which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
