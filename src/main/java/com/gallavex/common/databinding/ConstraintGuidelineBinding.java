/*
 * Concrete binding for a layout made of a ConstraintLayout root and one Guideline, with no
 * variables and no observed data. mapBindings fills a two-slot array, the root at index 0 and the
 * guideline at index 1, and the private constructor casts them into the base fields. The dirty
 * flag only records whether the initial pass has run.
 */
package com.gallavex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.common.ViewIds;

public class ConstraintGuidelineBinding extends ConstraintContentBinding {
	
	/**
	 * Starts with every bit set; invalidateAll in the constructor replaces it with 1, and
	 * executeBindings clears it to 0.
	 */
	private long dirtyFlags = -1L;
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdToIndex;
	
	static {
		includedLayouts = null;
		viewIdToIndex = new SparseIntArray();
		// Maps the guideline's ID to slot 1 of the array mapBindings returns; slot 0 is the root.
		viewIdToIndex.put(ViewIds.guideline, 1);
	}
	
	public ConstraintGuidelineBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, includedLayouts, viewIdToIndex));
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Stores nothing and reports true for every variable id.
		return true;
	}
	
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	
	private ConstraintGuidelineBinding(DataBindingComponent component, View root, Object[] views) {
		super(component, root, 0
			, (ConstraintLayout) views[0]
			, (Guideline) views[1]
		);
		
		// Clears the root's binding tag once it has been mapped; setRootTag then links the root
		// view back to this binding.
		this.contentLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
