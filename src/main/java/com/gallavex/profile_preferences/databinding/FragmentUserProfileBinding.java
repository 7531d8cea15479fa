/*
 * Binds the views of the accountDetails layout to public final fields. inflate inflates the layout
 * detached, attaches it to parent when asked and calls bind on the result. bind looks views up in
 * a fixed order and reports the first absent one through a NullPointerException carrying its
 * resource name. On success it casts the root to ConstraintLayout for the private constructor, and
 * getRoot then returns that root.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.textfield.InputField;

/**
 * View binding for the account details layout. It needs a ConstraintLayout root and all ten views
 * below.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * forgotPasswordButton is filled from the backButton id and updateButton from nextButton, so the
   * ids, not these names, decide which button is which.
   */
  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView titleText;

  /**
   * termsAndConditions comes from the descriptionText id.
   */
  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final InputField firstName;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final InputField lastName;

  @NonNull
  public final InputField email;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button forgotPasswordButton,
      @NonNull Button updateButton, @NonNull TextView titleText, @NonNull TextView termsAndConditions,
      @NonNull InputField firstName, @NonNull FrameLayout loading,
      @NonNull ScrollView contentScroll, @NonNull TextView deleteAccount,
      @NonNull InputField lastName, @NonNull InputField email) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.updateButton = updateButton;
    this.titleText = titleText;
    this.termsAndConditions = termsAndConditions;
    this.firstName = firstName;
    this.loading = loading;
    this.contentScroll = contentScroll;
    this.deleteAccount = deleteAccount;
    this.lastName = lastName;
    this.email = email;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, while parent, if given, still supplies
    // its layout params.
    View root = inflater.inflate(LayoutIds.accountDetails, parent, false);
    // parent must be non-null when attachToParent is true. Inflation used false, so bind receives
    // the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentUserProfileBinding.bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // If backButton and nextButton are both absent, only backButton is named, because the block
      // breaks at the first failure.
      id = ViewIds.backButton;
      // A view found under this id but of another class throws ClassCastException on this
      // assignment.
      Button forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = ViewIds.nextButton;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = ViewIds.firstNameField;
      InputField firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      // loading is looked up by the progressContainer id, contentScroll by detailsScroll
      // and deleteAccount by detailsFooterText. Renaming either side must keep them paired.
      id = ViewIds.progressContainer;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.detailsScroll;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ViewIds.detailsFooterText;
      TextView deleteAccount = rootView.findViewById(id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = ViewIds.lastNameField;
      InputField lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = ViewIds.emailField;
      InputField email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Every lookup has
      // already passed by this point.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, forgotPasswordButton, updateButton,
          titleText, termsAndConditions, firstName, loading, contentScroll, deleteAccount,
          lastName, email);
    }
    // This is reached only through a break, so id is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name from getResourceName, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
