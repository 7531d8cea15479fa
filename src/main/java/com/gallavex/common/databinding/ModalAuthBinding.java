/*
 * Ties the modal_auth layout to typed fields for the sign-in prompt's rows. inflate builds the
 * view tree and passes its root to bind. bind looks up all nine views by id, in order, and stops
 * with a NullPointerException that names the first id it can't find. Each view is then cast to its
 * expected type and stored in a final field.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallavex.common.R;

/**
 * View binding for the modal_auth layout: the register, log-in, tutorial and order rows of the
 * sign-in prompt.
 */
public final class ModalAuthBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView regTitle;

  public final Button regBtn;

  public final TextView loginTitle;

  public final Button loginBtn;

  public final TextView tutorialTitle;

  public final Button tutorialBtn;

  public final LinearLayout orderContainer;

  public final TextView orderTitle;

  public final Button orderBtn;

  private ModalAuthBinding(LinearLayout rootView, TextView regTitle, Button regBtn,
      TextView loginTitle, Button loginBtn, TextView tutorialTitle, Button tutorialBtn,
      LinearLayout orderContainer, TextView orderTitle, Button orderBtn) {
    this.rootView = rootView;
    this.regTitle = regTitle;
    this.regBtn = regBtn;
    this.loginTitle = loginTitle;
    this.loginBtn = loginBtn;
    this.tutorialTitle = tutorialTitle;
    this.tutorialBtn = tutorialBtn;
    this.orderContainer = orderContainer;
    this.orderTitle = orderTitle;
    this.orderBtn = orderBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModalAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModalAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so the parent's layout
    // params still apply. A null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.modal_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModalAuthBinding bind(View rootView) {
    // The order of ids must match the casts and constructor arguments below, because views[i] is
    // the view for ids[i]. For example, index 6 must stay the order container that is cast to
    // LinearLayout.
    int[] ids = {R.id.modal_auth_reg_title, R.id.modal_auth_reg_btn, R.id.modal_auth_login_title,
        R.id.modal_auth_login_btn, R.id.modal_auth_tutorial_title, R.id.modal_auth_tutorial_btn,
        R.id.modal_auth_order_container, R.id.modal_auth_order_title, R.id.modal_auth_order_btn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // The first absent id stops binding at once. getResourceName turns that id into its resource
      // name for the message.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A view whose type differs from its slot, or a root that is not a LinearLayout, throws
    // ClassCastException here.
    return new ModalAuthBinding((LinearLayout) rootView, (TextView) views[0], (Button) views[1],
        (TextView) views[2], (Button) views[3], (TextView) views[4], (Button) views[5],
        (LinearLayout) views[6], (TextView) views[7], (Button) views[8]);
  }
}
