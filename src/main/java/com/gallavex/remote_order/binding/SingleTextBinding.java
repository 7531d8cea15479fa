/*
 * Gives typed access to the single text view of the single-text layout, which inflate builds
 * through the data binding library from LayoutIds.singleText.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.ui.common.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {
   public final TextView title;

   /**
    * title must be the app's com.gallavex.ui.common.TextView, not the platform one.
    */
   protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
      super(_bindingComponent, _root, _localFieldCount);
      this.title = title;
   }

   public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Variant with an explicit binding component; the other overload passes the default one.
    */
   @Deprecated
   public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (SingleTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.singleText, root, attachToRoot, component);
   }
}
