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
public final class AccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final InputField firstNameField;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final InputField lastNameField;

  @NonNull
  public final InputField emailField;

  private AccountDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull Button nextButton, @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull InputField firstNameField, @NonNull FrameLayout loadingContainer,
      @NonNull ScrollView contentScroll, @NonNull TextView footerText,
      @NonNull InputField lastNameField, @NonNull InputField emailField) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.firstNameField = firstNameField;
    this.loadingContainer = loadingContainer;
    this.contentScroll = contentScroll;
    this.footerText = footerText;
    this.lastNameField = lastNameField;
    this.emailField = emailField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.accountDetails, parent, false);
    // parent must be non-null when attachToParent is true. Inflation used false, so bind receives
    // the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return AccountDetailsBinding.bind(root);
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.firstNameField;
      InputField firstNameField = rootView.findViewById(id);
      if (firstNameField == null) {
        break missingId;
      }

      // loadingContainer is looked up by the progressContainer id, contentScroll by detailsScroll
      // and footerText by detailsFooterText. Renaming either side must keep them paired.
      id = ViewIds.progressContainer;
      FrameLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = ViewIds.detailsScroll;
      ScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ViewIds.detailsFooterText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.lastNameField;
      InputField lastNameField = rootView.findViewById(id);
      if (lastNameField == null) {
        break missingId;
      }

      id = ViewIds.emailField;
      InputField emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      return new AccountDetailsBinding((ConstraintLayout) rootView, backButton, nextButton,
          titleText, descriptionText, firstNameField, loadingContainer, contentScroll, footerText,
          lastNameField, emailField);
    }
    // This is reached only through a break, so id is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
