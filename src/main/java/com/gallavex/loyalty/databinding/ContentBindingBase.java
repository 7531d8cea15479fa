/*
 * Abstract data-binding base that holds a VoucherItem for subclasses and passes its constructor
 * arguments unchanged to ViewDataBinding.
 */
package com.gallavex.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.transactions.model.VoucherItem;

public abstract class ContentBindingBase extends ViewDataBinding {
  protected VoucherItem item;

  protected ContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
