/*
 * Abstract binding base that keeps a VoucherItem model reference for subclasses and passes
 * construction arguments unchanged to ViewDataBinding.
 */
package com.gallavex.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.transactions.model.VoucherItem;

public abstract class ModelBinding extends ViewDataBinding {
  protected VoucherItem mModel;

  protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
