/*
 * Binds the views of the fragmentUserPrefs layout to public final fields without using data
 * binding. inflate inflates the layout detached, adds it to parent only when asked, then passes
 * its root to bind. bind looks up each view by id in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that names it. If every view is found, bind casts the root
 * to ConstraintLayout and calls the private constructor. A successful instance therefore holds a
 * reference to every view, and getRoot returns the same root that bind received.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.textfield.DropdownInputField;
import com.gallavex.ui.common.textfield.InputField;

/**
 * View binding for the profile form layout. The root must be a ConstraintLayout and all twenty
 * views below must exist, or bind throws.
 */
public final class FragmentUserPrefsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns this same object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * saveButton is the imported com.gallavex.ui.common.Button, not android.widget.Button, and bind
   * fills it from the submitButton id.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Filled from the labelSix id. Its name and its id differ, so search by id when editing the
   * layout.
   */
  @NonNull
  public final TextView contactPreferencesNoExplaination;

  @NonNull
  public final Guideline startGuideline;

  /**
   * loading is the FrameLayout found under the progressContainer id.
   */
  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TextView postcodeExplanation;

  /**
   * userPostcode is looked up by the generic inputField id, and postcodeExplanation above by
   * helperText.
   */
  @NonNull
  public final InputField userPostcode;

  @NonNull
  public final TextView contactPreferencesMoreDetailsTitle;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * The four switches come from switchOne to switchFour in that order: All, Email, AppPush, Sms.
   * Swapping these ids in the layout would quietly swap which field points at which switch.
   */
  @NonNull
  public final SwitchCompat switcherContactMethodAll;

  @NonNull
  public final SwitchCompat switcherContactMethodEmail;

  @NonNull
  public final SwitchCompat switcherContactMethodAppPush;

  @NonNull
  public final SwitchCompat switcherContactMethodSms;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * userPhone is the DropdownInputField found under dropdownField, the last view bind looks up.
   */
  @NonNull
  public final DropdownInputField userPhone;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private FragmentUserPrefsBinding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton,
      @NonNull TextView headerText, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView contactPreferencesNoExplaination, @NonNull Guideline startGuideline,
      @NonNull FrameLayout loading, @NonNull TextView postcodeExplanation,
      @NonNull InputField userPostcode, @NonNull TextView contactPreferencesMoreDetailsTitle,
      @NonNull ScrollView contentScroll, @NonNull SwitchCompat switcherContactMethodAll,
      @NonNull SwitchCompat switcherContactMethodEmail, @NonNull SwitchCompat switcherContactMethodAppPush,
      @NonNull SwitchCompat switcherContactMethodSms, @NonNull TextView termsAndConditions,
      @NonNull DropdownInputField userPhone) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.headerText = headerText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.contactPreferencesNoExplaination = contactPreferencesNoExplaination;
    this.startGuideline = startGuideline;
    this.loading = loading;
    this.postcodeExplanation = postcodeExplanation;
    this.userPostcode = userPostcode;
    this.contactPreferencesMoreDetailsTitle = contactPreferencesMoreDetailsTitle;
    this.contentScroll = contentScroll;
    this.switcherContactMethodAll = switcherContactMethodAll;
    this.switcherContactMethodEmail = switcherContactMethodEmail;
    this.switcherContactMethodAppPush = switcherContactMethodAppPush;
    this.switcherContactMethodSms = switcherContactMethodSms;
    this.termsAndConditions = termsAndConditions;
    this.userPhone = userPhone;
  }

  /**
   * Implements the ViewBinding hook by returning the root bind was given, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the layout's own root comes back for bind;
    // with true, the inflater would return parent instead. parent still supplies the layout
    // params.
    View root = inflater.inflate(LayoutIds.fragmentUserPrefs, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      // addView runs before bind, but findViewById searches only the root's own subtree, so
      // attaching does not change which views bind finds.
      parent.addView(root);
    }
    return FragmentUserPrefsBinding.bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, as long as it is this layout's root. A
   * non-root view fails on the first lookup its subtree lacks, or on the ConstraintLayout cast.
   */
  @NonNull
  public static FragmentUserPrefsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. The
    // return runs only when every lookup succeeds.
    missingId: {
      // Lookup order decides the message. If submitButton and headerText are both absent, the
      // exception names only submitButton.
      id = ViewIds.submitButton;
      // findViewById's generic result is cast to the declared type. A view that exists under this
      // id but is another class therefore throws ClassCastException here, not the missing-view
      // exception.
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.labelOne;
      TextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.labelTwo;
      TextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.labelThree;
      TextView labelThree = rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.labelFour;
      TextView labelFour = rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.labelFive;
      TextView labelFive = rootView.findViewById(id);
      if (labelFive == null) {
        break missingId;
      }

      id = ViewIds.labelSix;
      TextView contactPreferencesNoExplaination = rootView.findViewById(id);
      if (contactPreferencesNoExplaination == null) {
        break missingId;
      }

      id = ViewIds.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.helperText;
      TextView postcodeExplanation = rootView.findViewById(id);
      if (postcodeExplanation == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      InputField userPostcode = rootView.findViewById(id);
      if (userPostcode == null) {
        break missingId;
      }

      id = ViewIds.fieldLabel;
      TextView contactPreferencesMoreDetailsTitle = rootView.findViewById(id);
      if (contactPreferencesMoreDetailsTitle == null) {
        break missingId;
      }

      // Field names and ids differ here and for the footer text: contentScroll comes from
      // formScroll and termsAndConditions from formFooterText. Keep them in step with the layout.
      id = ViewIds.formScroll;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ViewIds.switchOne;
      SwitchCompat switcherContactMethodAll = rootView.findViewById(id);
      if (switcherContactMethodAll == null) {
        break missingId;
      }

      id = ViewIds.switchTwo;
      SwitchCompat switcherContactMethodEmail = rootView.findViewById(id);
      if (switcherContactMethodEmail == null) {
        break missingId;
      }

      id = ViewIds.switchThree;
      SwitchCompat switcherContactMethodAppPush = rootView.findViewById(id);
      if (switcherContactMethodAppPush == null) {
        break missingId;
      }

      id = ViewIds.switchFour;
      SwitchCompat switcherContactMethodSms = rootView.findViewById(id);
      if (switcherContactMethodSms == null) {
        break missingId;
      }

      id = ViewIds.formFooterText;
      TextView termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = ViewIds.dropdownField;
      DropdownInputField userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentUserPrefsBinding((ConstraintLayout) rootView, saveButton, headerText, labelOne,
          labelTwo, labelThree, labelFour, labelFive, contactPreferencesNoExplaination, startGuideline, loading,
          postcodeExplanation, userPostcode, contactPreferencesMoreDetailsTitle, contentScroll, switcherContactMethodAll, switcherContactMethodEmail, switcherContactMethodAppPush,
          switcherContactMethodSms, termsAndConditions, userPhone);
    }
    // The id is turned into its resource name for the message. The exception is a
    // NullPointerException whatever the missing view's type.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, so a missing submit button yields a
    // message ending in :id/submitButton. An id with no resource entry makes getResourceName throw
    // Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
