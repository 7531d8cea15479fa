/*
 * Gives typed access to the title, subtitle and icon views of the title-with-icon layout, inflated
 * through the data binding library from LayoutIds.titleWithIcon. It declares no variables, so
 * callers set view content directly through these fields.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.LayoutIds;

public abstract class TitleWithIconBinding extends ViewDataBinding {
   public final TextView title;
   public final TextView subtitle;
   public final ImageView icon;

   /**
    * The two TextView parameters come first, so a subclass that swaps title and subtitle would
    * still compile.
    */
   protected TitleWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView subtitle, ImageView icon) {
      super(_bindingComponent, _root, _localFieldCount);
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
   }

   /**
    * Shortcut that passes DataBindingUtil's default binding component.
    */
   public static TitleWithIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Explicit-component variant; the cast holds because inflateInternal builds the binding mapped
    * to this layout id.
    */
   @Deprecated
   public static TitleWithIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (TitleWithIconBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.titleWithIcon, root, attachToRoot, component);
   }
}
