/*
 * Abstract data-binding base for the constraintContent layout, exposing its ConstraintLayout root
 * and a Guideline. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal and leave the choice of concrete subclass to the mapper
 * registered for that layout.
 */
package com.gallavex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.common.CommonLayouts;

public abstract class ConstraintContentBinding extends ViewDataBinding {
	public final ConstraintLayout contentLayout;
	public final Guideline guideline;
	
	protected ConstraintContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                   ConstraintLayout contentLayout, Guideline guideline) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentLayout = contentLayout;
		this.guideline = guideline;
	}
	
	/**
	 * Uses the default binding component set through DataBindingUtil, which may be null.
	 */
	public static ConstraintContentBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static ConstraintContentBinding inflate(LayoutInflater inflater, Object component) {
		// No parent is given and nothing is attached; the cast succeeds only if the binding
		// created for this layout extends ConstraintContentBinding.
		return (ConstraintContentBinding) ViewDataBinding.inflateInternal(inflater, CommonLayouts.constraintContent, null, false, component);
	}
}
