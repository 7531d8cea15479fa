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
public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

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

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final InputField inputField;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final DropdownInputField dropdownField;

  private ProfileFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull TextView headerText, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull Guideline startGuideline,
      @NonNull FrameLayout progressContainer, @NonNull TextView helperText,
      @NonNull InputField inputField, @NonNull TextView fieldLabel,
      @NonNull ScrollView contentScroll, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree,
      @NonNull SwitchCompat switchFour, @NonNull TextView footerText,
      @NonNull DropdownInputField dropdownField) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.headerText = headerText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.startGuideline = startGuideline;
    this.progressContainer = progressContainer;
    this.helperText = helperText;
    this.inputField = inputField;
    this.fieldLabel = fieldLabel;
    this.contentScroll = contentScroll;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.footerText = footerText;
    this.dropdownField = dropdownField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the layout's own root comes back for bind;
    // with true, the inflater would return parent instead. parent still supplies the layout
    // params.
    View root = inflater.inflate(LayoutIds.profileForm, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileFormBinding.bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. The
    // return runs only when every lookup succeeds.
    missingId: {
      id = ViewIds.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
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
      TextView labelSix = rootView.findViewById(id);
      if (labelSix == null) {
        break missingId;
      }

      id = ViewIds.startGuideline;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.progressContainer;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ViewIds.helperText;
      TextView helperText = rootView.findViewById(id);
      if (helperText == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      InputField inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.fieldLabel;
      TextView fieldLabel = rootView.findViewById(id);
      if (fieldLabel == null) {
        break missingId;
      }

      // Field names and ids differ here and for the footer text: contentScroll comes from
      // formScroll and footerText from formFooterText. Keep them in step with the layout.
      id = ViewIds.formScroll;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ViewIds.switchOne;
      SwitchCompat switchOne = rootView.findViewById(id);
      if (switchOne == null) {
        break missingId;
      }

      id = ViewIds.switchTwo;
      SwitchCompat switchTwo = rootView.findViewById(id);
      if (switchTwo == null) {
        break missingId;
      }

      id = ViewIds.switchThree;
      SwitchCompat switchThree = rootView.findViewById(id);
      if (switchThree == null) {
        break missingId;
      }

      id = ViewIds.switchFour;
      SwitchCompat switchFour = rootView.findViewById(id);
      if (switchFour == null) {
        break missingId;
      }

      id = ViewIds.formFooterText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.dropdownField;
      DropdownInputField dropdownField = rootView.findViewById(id);
      if (dropdownField == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new ProfileFormBinding((ConstraintLayout) rootView, submitButton, headerText, labelOne,
          labelTwo, labelThree, labelFour, labelFive, labelSix, startGuideline, progressContainer,
          helperText, inputField, fieldLabel, contentScroll, switchOne, switchTwo, switchThree,
          switchFour, footerText, dropdownField);
    }
    // The id is turned into its resource name for the message. The exception is a
    // NullPointerException whatever the missing view's type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
