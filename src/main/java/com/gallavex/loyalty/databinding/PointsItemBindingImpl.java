/*
 * Binds a VoucherItem to a two-view row. setItem stores the item in the item field inherited from
 * ContentBindingBase, sets dirty bit 0x1 and requests a rebind; executeBindings then copies the
 * item's name into the label. Nothing is observed, so the views update only through setItem or
 * invalidateAll.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.loyalty.BR;

import app.transactions.model.VoucherItem;

public class PointsItemBindingImpl extends ContentBindingBase {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Null because no view is reached by id; mapBindings fills both slots from the layout's binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout container;
  private final TextView label;
  private long mDirtyFlags = 0xffffffffffffffffL;


  public PointsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root container at 0 and the label at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PointsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.label = (TextView) bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidate and 0x1 an item change; executeBindings tests both together
        // with mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted. A value that is not a VoucherItem makes the cast throw
    // ClassCastException.
    if (BR.item == variableId) {
      setItem((VoucherItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(VoucherItem item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so a setItem call during the pass triggers
      // a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    String itemName = null;
    VoucherItem item = this.item;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves the name null, which clears the label instead of leaving the old text
      // in place.
      if (item != null) {
        // read item.getName()
        itemName = item.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.label, itemName);
    }
  }
}
