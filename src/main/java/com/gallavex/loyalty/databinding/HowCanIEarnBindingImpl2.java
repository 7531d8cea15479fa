package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gallavex.loyalty.BR;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.how_earn_points.HowCanIEarnViewModel;

public class HowCanIEarnBindingImpl2 extends com.gallavex.loyalty.databinding.HowCanIEarnBinding  {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, which the
   * constructor reads as bindings[0], so the ids fill slots 1 to 12.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.headerLayout, 2);
    sViewsWithIds.put(ViewIds.headerTitle, 3);
    sViewsWithIds.put(ViewIds.headerSubtitle, 4);
    sViewsWithIds.put(ViewIds.firstStepLayout, 5);
    sViewsWithIds.put(ViewIds.firstStepText, 6);
    sViewsWithIds.put(ViewIds.firstStepTitle, 7);
    sViewsWithIds.put(ViewIds.primaryButton, 8);
    sViewsWithIds.put(ViewIds.secondStepLayout, 9);
    sViewsWithIds.put(ViewIds.secondStepText, 10);
    sViewsWithIds.put(ViewIds.secondStepTitle, 11);
    sViewsWithIds.put(ViewIds.secondaryButton, 12);
  }

  private final ConstraintLayout root;
  /**
   * All bits start set, so any check made before invalidateAll runs already sees pending work.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;


  public HowCanIEarnBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // 13 slots are the root plus the twelve ids registered above. The size must exceed the highest
    // slot number, which is 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private HowCanIEarnBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which is why onFieldChange has no cases.
    // Arguments follow the superclass parameter order, not slot order; for example, slot 4 is
    // passed first and slot 1 second.
    super(bindingComponent, root, 0
        , (com.gallavex.ui.common.TextView) bindings[4]
        , (com.gallavex.ui.common.toolbar.SecondaryToolbar) bindings[1]
        , (com.gallavex.ui.common.TextView) bindings[3]
        , (com.gallavex.ui.common.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.gallavex.ui.common.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.gallavex.ui.common.Button) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.gallavex.ui.common.TextView) bindings[11]
        , (com.gallavex.ui.common.TextView) bindings[10]
        , (com.gallavex.ui.common.Button) bindings[8]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class ever sets. Any nonzero value makes hasPendingBindings
        // report work.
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
    // Only BR.viewModel is accepted. Any other id returns false, telling the caller that this
    // layout has no such variable.
    if (BR.viewModel == variableId) {
      setModel((HowCanIEarnViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(HowCanIEarnViewModel model) {
    this.mViewModel = model;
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
      // No view reads the model here, so a binding pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
