/*
 * Binds the modal_auth_ro layout. inflate builds the view tree and passes its root to bind, which
 * looks up eight child views by id and hands them, with the root, to the private constructor.
 * Callers then reach the views through the public final fields and the root through getRoot. bind
 * stops at the first id it cannot find and throws a NullPointerException naming that id, so a
 * binding never holds a null view.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallavex.common.R;

/**
 * View binding of modal_auth_ro: the auth overlay the offers list shows to logged-out users.
 */
public final class ModalAuthRoBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the view it is given; a root that is not a LinearLayout
   * fails there with ClassCastException, after every child lookup has succeeded.
   */
  private final LinearLayout rootView;

  public final ImageView roImage;

  public final TextView title;

  public final FrameLayout registerBtn;

  public final TextView registerBtnTitle;

  public final TextView loginTitle;

  public final FrameLayout loginButton;

  public final TextView loginButtonTitle;

  public final TextView pointsLink;

  private ModalAuthRoBinding(LinearLayout rootView, ImageView roImage, TextView title,
      FrameLayout registerBtn, TextView registerBtnTitle, TextView loginTitle,
      FrameLayout loginButton, TextView loginButtonTitle, TextView pointsLink) {
    this.rootView = rootView;
    this.roImage = roImage;
    this.title = title;
    this.registerBtn = registerBtn;
    this.registerBtnTitle = registerBtnTitle;
    this.loginTitle = loginTitle;
    this.loginButton = loginButton;
    this.loginButtonTitle = loginButtonTitle;
    this.pointsLink = pointsLink;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModalAuthRoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ModalAuthRoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, not the parent,
    // and attaches by hand afterwards; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.modal_auth_ro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModalAuthRoBinding bind(View rootView) {
    // Holds the id of the latest lookup, so after a break it names the missing view; lookups run
    // in field order and the first null ends them.
    int id;
    missingId: {
      id = R.id.roImage;
      ImageView roImage = rootView.findViewById(id);
      if (roImage == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.registerBtn;
      FrameLayout registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }
      id = R.id.registerBtnTitle;
      TextView registerBtnTitle = rootView.findViewById(id);
      if (registerBtnTitle == null) {
        break missingId;
      }
      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }
      id = R.id.loginButton;
      FrameLayout loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.loginButtonTitle;
      TextView loginButtonTitle = rootView.findViewById(id);
      if (loginButtonTitle == null) {
        break missingId;
      }
      id = R.id.pointsLink;
      TextView pointsLink = rootView.findViewById(id);
      if (pointsLink == null) {
        break missingId;
      }
      return new ModalAuthRoBinding((LinearLayout) rootView, roImage, title, registerBtn,
          registerBtnTitle, loginTitle, loginButton, loginButtonTitle, pointsLink);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
