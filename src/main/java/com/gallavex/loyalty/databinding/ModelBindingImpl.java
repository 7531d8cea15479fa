/*
 * Concrete binding for a layout whose only mapped view is a root LinearLayout. It tracks pending
 * work in a dirty-flag word guarded by the instance lock and accepts a VoucherItem through
 * setVariable or setModel. Its executeBindings only clears those flags.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.transactions.model.VoucherItem;
import com.gallavex.loyalty.BindingIds;

public class ModelBindingImpl extends ModelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so hasPendingBindings already returns true before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ModelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view tree and collects one view, the root, into the array that
    // the private constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Ties this binding to the root view so the library can later find the binding from that view.
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Value 2 is the single flag bit used here, and requestRebind then schedules
      // executeBindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.model == variableId) {
      setModel((VoucherItem) variable);
    }
    else {
      // Any id other than BindingIds.model returns false to signal that the variable was not
      // handled.
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable VoucherItem Model) {
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags to 0 makes hasPendingBindings false; no view is updated from mModel
      // here.
      mDirtyFlags = 0;
    }
  }
}
