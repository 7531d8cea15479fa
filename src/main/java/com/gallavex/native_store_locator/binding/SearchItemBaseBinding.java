/*
 * Abstract base for bindings of a search result row; it keeps the StoreItemViewModel that
 * subclasses assign and render.
 */
package com.gallavex.native_store_locator.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavex.native_store_locator.presentation.recycler.items.StoreItemViewModel;

public abstract class SearchItemBaseBinding extends ViewDataBinding {

  /**
   * The item used to populate the layout
   */
  protected StoreItemViewModel item;

  /**
   * _localFieldCount is forwarded unchanged and sizes ViewDataBinding's tracking of observable
   * fields.
   */
  protected SearchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
