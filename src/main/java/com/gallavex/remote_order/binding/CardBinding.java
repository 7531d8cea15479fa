/*
 * Holds typed references to a card row's container, two icons, title and subtitle, plus the card
 * item shown in them. A concrete subclass such as CardDetailBinding supplies the views from its
 * layout and writes mCardItem when a card is set.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.manage_cards.presentation.recycler.items.CardItem;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The subclass setter writes this field and it is read when bindings run; it stays null until a
   * card is set.
   */
  @Bindable
  protected CardItem mCardItem;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView leftIcon, ImageView rightIcon, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
    this.subtitle = subtitle;
  }
};
