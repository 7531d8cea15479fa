/*
 * Concrete binding for the points-summary layout that only locates views. The constructor maps the
 * tree into eight slots, passes the seven id-registered views to the superclass and keeps the root
 * ConstraintLayout. setVariable rejects every id, and executeBindings only clears the flags. As a
 * result, the first binding pass after construction leaves nothing pending.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gallavex.loyalty.ViewIds;

public class PointsSummaryBindingImpl extends PointsSummaryBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Registered ids fill slots 1 to 7; slot 0 is the root read in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.pointsProgress, 1);
    sViewsWithIds.put(ViewIds.claimPointsImage, 2);
    sViewsWithIds.put(ViewIds.closeImage, 3);
    sViewsWithIds.put(ViewIds.pointsNeededText, 4);
    sViewsWithIds.put(ViewIds.pointsSummaryText, 5);
    sViewsWithIds.put(ViewIds.primaryButton, 6);
    sViewsWithIds.put(ViewIds.actionText, 7);
  }

  private final ConstraintLayout root;
  private long mDirtyFlags = 0xffffffffffffffffL;


  public PointsSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PointsSummaryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, slot 7
    // (actionText) becomes actionView, and slot 6 (primaryButton) becomes actionButton.
    super(bindingComponent, root, 0
        , (com.gallavex.ui.common.TextView) bindings[7]
        , (com.gallavex.ui.common.Button) bindings[6]
        , (com.gallavex.ui.common.TextView) bindings[5]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.gallavex.ui.common.TextView) bindings[4]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use; any nonzero value makes hasPendingBindings report work.
        mDirtyFlags = 0x1L;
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
    // No variable id is accepted, so every call returns false and the argument is ignored.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on any data, so a binding pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
