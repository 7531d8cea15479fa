/*
 * Holds direct references to the views of the manage_cards layout for data binding: a header with
 * icons and a title, a card list, card number, expiry and CVV inputs with their layouts and
 * labels, an empty message, a loading area and a footer with an action area. Callers get an
 * instance through inflate, which lets ViewDataBinding build the concrete subclass registered for
 * that layout, and then give it a ManageCardsViewModel through setPresenter. The subclass stores
 * that model and uses it for its bindings. Every view field is final and is set once in the
 * constructor.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.base.masked_edit_text.MaskedEditText;
import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsViewModel;

public abstract class ManageCardsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaskedEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final MaskedEditText cvvInput;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextView cvvText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MaskedEditText expiryInput;

  @NonNull
  public final TextInputLayout expiryLayout;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Protected so the concrete binding can store and read the view model; nothing in this class
   * assigns it, and it may be null.
   */
  protected ManageCardsViewModel presenter;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Parameters arrive in layout order, not in field declaration order, and are assigned by
   * position. For example, imageView goes to cardIcon, imageView2 to closeIcon, imageView3 to
   * leftIcon and imageView4 to rightIcon, while view2 becomes divider. Reordering this list
   * without changing the subclass call would quietly swap views of the same type. obj, view and i
   * pass straight to ViewDataBinding.
   */
  protected ManageCardsBinding(Object obj, View view, int i, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, LinearLayout linearLayout,
      TextView textView, MaskedEditText maskedEditText, Guideline guideline, TextInputLayout textInputLayout,
      ImageView imageView, RecyclerView recyclerView, MaskedEditText maskedEditText2, TextView textView2,
      TextInputLayout textInputLayout2, MaskedEditText maskedEditText3, TextView textView3,
      TextInputLayout textInputLayout3, TextView textView4, ImageView imageView2, ImageView imageView3,
      ConstraintLayout constraintLayout4, TextView textView5, FrameLayout frameLayout, TextView textView6,
      ConstraintLayout constraintLayout5, FrameLayout frameLayout2, ImageView imageView4, View view2) {
    super(obj, view, i);
    this.actionLayout = constraintLayout;
    this.bodyLayout = constraintLayout2;
    this.footerContainer = constraintLayout3;
    this.loadingLayout = linearLayout;
    this.actionText = textView;
    this.cardNumberInput = maskedEditText;
    this.guideline = guideline;
    this.cardNumberLayout = textInputLayout;
    this.cardIcon = imageView;
    this.cardList = recyclerView;
    this.cvvInput = maskedEditText2;
    this.cvvText = textView2;
    this.cvvLayout = textInputLayout2;
    this.expiryInput = maskedEditText3;
    this.expiryText = textView3;
    this.expiryLayout = textInputLayout3;
    this.emptyText = textView4;
    this.closeIcon = imageView2;
    this.leftIcon = imageView3;
    this.footerLayout = constraintLayout4;
    this.nameText = textView5;
    this.buttonFrame = frameLayout;
    this.titleText = textView6;
    this.headerLayout = constraintLayout5;
    this.progressFrame = frameLayout2;
    this.rightIcon = imageView4;
    this.divider = view2;
  }

  /**
   * Delegates with DataBindingUtil's default component, so callers need not supply one. z is the
   * attach-to-parent flag and is handed on unchanged.
   */
  @NonNull
  public static ManageCardsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates LayoutIds.manage_cards through ViewDataBinding.inflateInternal and casts the result.
   * The cast holds only while that layout maps to a ManageCardsBinding subclass; otherwise it
   * throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ManageCardsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
    return (ManageCardsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.manage_cards, viewGroup, z, obj);
  }

  /**
   * Abstract, so the concrete binding decides how the view model is stored and which bindings it
   * marks for refresh. Null is allowed.
   */
  public abstract void setPresenter(@Nullable ManageCardsViewModel manageCardsViewModel);
}
