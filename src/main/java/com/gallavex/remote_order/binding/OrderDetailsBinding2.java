/*
 * Holds typed references to the views of the order details layout and inflates it through the data
 * binding library. inflate resolves LayoutIds.orderDetails with ViewDataBinding.inflateInternal
 * and casts the result to this type, so callers receive whichever concrete binding is registered
 * for that layout. The concrete binding implements setPresenter, which takes the
 * OrderDetailsViewModel behind the screen, while the public final fields let screen code reach
 * views directly.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.order_details.presentation.OrderDetailsViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

/**
 * The fields use three text view types: the platform TextView, AppCompatTextView for text7 to
 * text9, and the app's com.gallavex.ui.common.TextView for text10, text15, text17 and text19. A
 * subclass has to pass each view as exactly the declared type.
 */
public abstract class OrderDetailsBinding2 extends ViewDataBinding {
   public final ImageView statusIcon;
   public final TextView statusText;
   public final ImageView deliveryIcon;
   public final ImageView closeIcon;
   public final TextView orderNumber;
   public final View divider;
   /**
    * A ConstraintLayout Group applies its visibility to every view it references, so showing or
    * hiding detailsGroup, group2, group3, group4 or group5 switches several views at once.
    */
   public final Group detailsGroup;
   public final TextView subtotal;
   public final View divider2;
   public final ImageView image1;
   public final ImageView image2;
   public final View divider3;
   public final ConstraintLayout contentLayout;
   public final TextView label1;
   public final TextView label2;
   public final TextView label3;
   public final ImageView image3;
   public final ImageView image4;
   /**
    * Holds the order's item rows. This class sets neither an adapter nor a layout manager on it.
    */
   public final RecyclerView itemList;
   public final TextView totalText;
   public final Group group2;
   public final ImageView image5;
   public final TextView text4;
   public final TextView text5;
   public final TextView text6;
   public final Group group3;
   public final ImageView image6;
   public final ProgressBar progressBar;
   public final LinearLayout linearLayout;
   public final AppCompatTextView text7;
   public final AppCompatTextView text8;
   public final AppCompatTextView text9;
   public final Button button;
   public final com.gallavex.ui.common.TextView text10;
   public final TextView text11;
   public final TextView text12;
   public final TextView text13;
   public final Group group4;
   public final ImageView image7;
   public final TextView text14;
   public final Group group5;
   public final ImageView image8;
   public final com.gallavex.ui.common.TextView text15;
   public final TextView text16;
   public final SecondaryToolbar toolbar;
   public final com.gallavex.ui.common.TextView text17;
   public final TextView text18;
   public final ImageView image9;
   public final com.gallavex.ui.common.TextView text19;
   public final TextView text20;
   public final TextView text21;
   /**
    * Protected slot for the view model given to setPresenter; it stays null until a subclass
    * assigns it.
    */
   protected OrderDetailsViewModel mPresenter;

   /**
    * Stores the views in the order they arrive, so a subclass must pass them in this exact
    * parameter order. Because many parameters share a type, a swap compiles but wires the wrong
    * view.
    */
   protected OrderDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView statusIcon, TextView statusText, ImageView deliveryIcon, ImageView closeIcon, TextView orderNumber, View divider, Group detailsGroup, TextView subtotal, View divider2, ImageView image1, ImageView image2, View divider3, ConstraintLayout contentLayout, TextView label1, TextView label2, TextView label3, ImageView image3, ImageView image4, RecyclerView itemList, TextView totalText, Group group2, ImageView image5, TextView text4, TextView text5, TextView text6, Group group3, ImageView image6, ProgressBar progressBar, LinearLayout linearLayout, AppCompatTextView text7, AppCompatTextView text8, AppCompatTextView text9, Button button, com.gallavex.ui.common.TextView text10, TextView text11, TextView text12, TextView text13, Group group4, ImageView image7, TextView text14, Group group5, ImageView image8, com.gallavex.ui.common.TextView text15, TextView text16, SecondaryToolbar toolbar, com.gallavex.ui.common.TextView text17, TextView text18, ImageView image9, com.gallavex.ui.common.TextView text19, TextView text20, TextView text21) {
      // Hands the binding component, root view and local field count to ViewDataBinding, which
      // keeps them for rebinding.
      super(_bindingComponent, _root, _localFieldCount);
      this.statusIcon = statusIcon;
      this.statusText = statusText;
      this.deliveryIcon = deliveryIcon;
      this.closeIcon = closeIcon;
      this.orderNumber = orderNumber;
      this.divider = divider;
      this.detailsGroup = detailsGroup;
      this.subtotal = subtotal;
      this.divider2 = divider2;
      this.image1 = image1;
      this.image2 = image2;
      this.divider3 = divider3;
      this.contentLayout = contentLayout;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.image3 = image3;
      this.image4 = image4;
      this.itemList = itemList;
      this.totalText = totalText;
      this.group2 = group2;
      this.image5 = image5;
      this.text4 = text4;
      this.text5 = text5;
      this.text6 = text6;
      this.group3 = group3;
      this.image6 = image6;
      this.progressBar = progressBar;
      this.linearLayout = linearLayout;
      this.text7 = text7;
      this.text8 = text8;
      this.text9 = text9;
      this.button = button;
      this.text10 = text10;
      this.text11 = text11;
      this.text12 = text12;
      this.text13 = text13;
      this.group4 = group4;
      this.image7 = image7;
      this.text14 = text14;
      this.group5 = group5;
      this.image8 = image8;
      this.text15 = text15;
      this.text16 = text16;
      this.toolbar = toolbar;
      this.text17 = text17;
      this.text18 = text18;
      this.image9 = image9;
      this.text19 = text19;
      this.text20 = text20;
      this.text21 = text21;
   }

   /**
    * Supplied by the concrete binding, which decides how the presenter is stored and when views
    * refresh.
    */
   public abstract void setPresenter(OrderDetailsViewModel presenter);

   /**
    * Shortcut that passes DataBindingUtil's default binding component.
    */
   public static OrderDetailsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Explicit-component variant; the cast is valid because inflateInternal creates the binding
    * mapped to the order details layout id.
    */
   @Deprecated
   public static OrderDetailsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (OrderDetailsBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.orderDetails, root, attachToRoot, component);
   }
}
