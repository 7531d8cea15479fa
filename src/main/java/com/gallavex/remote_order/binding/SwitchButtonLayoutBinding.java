/*
 * Binds a static switch-button layout that has no variables. mapBindings collects 25 views: 24 are
 * located by the IDs in sViewsWithIds, and slot 0 is the root ConstraintLayout. The views go to
 * the SwitchButtonBinding superclass through its constructor. This class only tracks a dirty flag,
 * so the framework sees bindings as pending until the first executeBindings clears it.
 */
package com.gallavex.remote_order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.ViewIds;

public class SwitchButtonLayoutBinding extends SwitchButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each ID maps to a fixed slot in the bindings array. The constructor reads the same slot
        // numbers, so moving a slot here requires the same change in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.topLayout, 1);
        sViewsWithIds.put(ViewIds.headerImage, 2);
        sViewsWithIds.put(ViewIds.headerLayout, 3);
        sViewsWithIds.put(ViewIds.headerTitle, 4);
        sViewsWithIds.put(ViewIds.headerSubtitle, 5);
        sViewsWithIds.put(ViewIds.switchFrame, 6);
        sViewsWithIds.put(ViewIds.contentLayout, 7);
        sViewsWithIds.put(ViewIds.modeSwitch, 8);
        sViewsWithIds.put(ViewIds.detailsLayout, 9);
        sViewsWithIds.put(ViewIds.middleGuideline, 10);
        sViewsWithIds.put(ViewIds.firstOptionImage, 11);
        sViewsWithIds.put(ViewIds.firstOptionText, 12);
        sViewsWithIds.put(ViewIds.firstOptionFrame, 13);
        sViewsWithIds.put(ViewIds.firstOptionLabel, 14);
        sViewsWithIds.put(ViewIds.optionGuideline, 15);
        sViewsWithIds.put(ViewIds.secondOptionImage, 16);
        sViewsWithIds.put(ViewIds.secondOptionText, 17);
        sViewsWithIds.put(ViewIds.secondOptionFrame, 18);
        sViewsWithIds.put(ViewIds.secondOptionLabel, 19);
        sViewsWithIds.put(ViewIds.firstInfoText, 20);
        sViewsWithIds.put(ViewIds.secondInfoText, 21);
        sViewsWithIds.put(ViewIds.thirdInfoText, 22);
        sViewsWithIds.put(ViewIds.fourthInfoText, 23);
        sViewsWithIds.put(ViewIds.dividerView, 24);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SwitchButtonLayoutBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View root) {
        // 25 equals the highest slot in sViewsWithIds, 24, plus the root at slot 0.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the local field count passed to super is 0), so field
        // changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable ID without storing anything; this class holds no
        // variable fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so binding only clears the flag that invalidateAll set, and
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    private SwitchButtonLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 13
        // comes first, and topLayout at slot 1 is passed near the end. Any reordering must keep
        // each slot paired with its parameter.
        super(_bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[19]
                , (lib.kingja.switchbutton.SwitchMultiButton) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[16]
        );
        // Slot 0 is the root; its tag is cleared like the other bound views, and setRootTag then
        // records this binding on root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
