/*
 * Abstract binding base for the points-summary layout. It holds seven final view references and
 * declares no model variable. The static inflate methods inflate LayoutIds.pointsSummary and cast
 * the result to this type.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gallavex.loyalty.LayoutIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;

public abstract class PointsSummaryBinding extends ViewDataBinding {
  /**
   * TextView here is the imported com.gallavex.ui.common.TextView.
   */
  public final TextView actionView;

  public final Button actionButton;

  public final TextView summaryText;

  public final CircularProgressIndicator circularProgress;

  public final AppCompatImageView claimsPoint;

  public final AppCompatImageView closeIcon;

  public final TextView pointsNeededText;

  /**
   * Parameters map one-to-one to the fields. Three are TextViews and two are AppCompatImageViews,
   * so swapping same-typed arguments would compile but wire up the wrong views.
   */
  protected PointsSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionView, Button actionButton, TextView summaryText,
      CircularProgressIndicator circularProgress,
      AppCompatImageView claimsPoint, AppCompatImageView closeIcon,
      TextView pointsNeededText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.actionButton = actionButton;
    this.summaryText = summaryText;
    this.circularProgress = circularProgress;
    this.claimsPoint = claimsPoint;
    this.closeIcon = closeIcon;
    this.pointsNeededText = pointsNeededText;
  }

  public static PointsSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  public static PointsSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if the binding created for the layout is not a
    // PointsSummaryBinding.
    return (PointsSummaryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.pointsSummary, root, attachToRoot, component);
 }
}
