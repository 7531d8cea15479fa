package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.R;

/**
 * View binding for the series call to action of a sub below the options (its holder finds the call to action by id).
 */
public final class CustomisableItemSubwaySeriesSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomisableItemSubwaySeriesSubBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisableItemSubwaySeriesSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customisable_item_series_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CustomisableItemSubwaySeriesSubBinding((ConstraintLayout) root);
  }
}
