/*
 * Binds a root ConstraintLayout and six required child views, found by id, into typed public
 * fields. Both inflate methods load LayoutIds.toolbarLayout and pass the result to bind, which
 * looks the children up in a fixed order and either builds the binding through the private
 * constructor or throws naming the first missing id.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Field names differ from their ids: fragmentHolder is found by ViewIds.container, mainHeader by
   * ViewIds.toolbar and sureContainer by ViewIds.contentLayout.
   */
  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final SecondaryToolbar mainHeader;

  @NonNull
  public final ConstraintLayout sureContainer;

  @NonNull
  public final TextView titleText;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull Button cancelButton, @NonNull FrameLayout fragmentHolder,
      @NonNull SecondaryToolbar mainHeader, @NonNull ConstraintLayout sureContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.fragmentHolder = fragmentHolder;
    this.mainHeader = mainHeader;
    this.sureContainer = sureContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added to parent afterwards only when asked, so
    // attachToParent true with a null parent fails on parent.addView.
    View root = inflater.inflate(LayoutIds.toolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest in
      // the sequence is reported.
      id = ViewIds.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      SecondaryToolbar mainHeader = rootView.findViewById(id);
      if (mainHeader == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout sureContainer = rootView.findViewById(id);
      if (sureContainer == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all six lookups succeed.
      return new ActivityAuthBinding((ConstraintLayout) rootView, submitButton, cancelButton,
          fragmentHolder, mainHeader, sureContainer, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
