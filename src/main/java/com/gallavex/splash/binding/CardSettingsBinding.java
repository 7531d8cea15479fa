/*
 * Base binding for a card layout: it exposes the close button, card container, title and body
 * views as final fields and keeps an UpdateViewModel in a bindable field, while the subclass
 * supplies the fields through this constructor and provides all binding logic.
 */
package com.gallavex.splash.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.update.UpdateViewModel;

public abstract class CardSettingsBinding extends ViewDataBinding {

  @NonNull
  public final Button closeButton;

  @Bindable
  protected UpdateViewModel viewModel;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView bodyView;

  /**
   * localFieldCount is the number of observable slots the subclass will register.
   */
  protected CardSettingsBinding(Object bindingComponent, View root, int localFieldCount,
      Button closeButton, CardView cardView, TextView titleView, TextView bodyView) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.cardView = cardView;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }


}
