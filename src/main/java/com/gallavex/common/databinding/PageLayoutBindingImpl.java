/*
 * Binds a page layout of nine views and one UserProfile variable. The public constructor maps the
 * views once through sViewsWithIds, passes them by slot to the abstract base, and marks the
 * binding dirty. setVariable routes the strings id to setStrings. executeBindings only clears the
 * dirty flags, so no view is written from the profile.
 */
package com.gallavex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.loyalty.model.UserProfile;

import com.gallavex.common.BindingIds;
import com.gallavex.common.ViewIds;
import com.gallavex.common.base.VerticalTextView;

/**
* Data Binding Implementation.
*/
public class PageLayoutBindingImpl extends AbstractPageLayoutBinding {

	/**
	* sIncludes
	*/
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	* sViewsWithIds
	*/
	private static final SparseIntArray sViewsWithIds;

	/**
	* mDirtyFlags
	*/
	private long mDirtyFlags = -1L;

	/**
	* base constructor
	*
	* @param _bindingComponent the binding component
	* @param _root			 the root view
	*/
	public PageLayoutBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
		// Nine slots: slot 0 is the root container and slots 1 to 8 come from the view-id table
		// filled in the static block.
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
	}
	private PageLayoutBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
									  final Object[] _bindings) {
		// Slot indices must match that table, e.g. ViewIds.subtitle maps to 6 so subtitle receives
		// _bindings[6]; a mismatched slot makes one of these casts throw ClassCastException or
		// hands a field the wrong view.
		super(_bindingComponent, _root, 0, (VerticalTextView) _bindings[1], (ConstraintLayout) _bindings[0], (TextView) _bindings[6], (FrameLayout) _bindings[3], (ImageView) _bindings[5], (TextView) _bindings[8], (TextView) _bindings[7], (ImageView) _bindings[4], (View) _bindings[2] );
		this.container.setTag(null);
		setRootTag(_root);
		invalidateAll();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.verticalText,1);
		sViewsWithIds.put(ViewIds.divider,2);
		sViewsWithIds.put(ViewIds.frame,3);
		sViewsWithIds.put(ViewIds.arrowIcon,4);
		sViewsWithIds.put(ViewIds.icon,5);
		sViewsWithIds.put(ViewIds.subtitle,6);
		sViewsWithIds.put(ViewIds.caption,7);
		sViewsWithIds.put(ViewIds.label,8);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the only flag this binding uses; any nonzero value keeps hasPendingBindings
			// true until executeBindings sets it back to 0.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The base is constructed with a local field count of 0, so nothing is ever observed and
		// there is no change to report.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BindingIds.strings == variableId) {
			setStrings((UserProfile) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	* Sets the strings
	*
	* @param Strings the strings
	*/
	public void setStrings(final UserProfile Strings) {
		// Only stores the reference; no dirty bit is set and no rebind is requested, so the next
		// executeBindings runs only if something else schedules it.
		this.strings = Strings;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}
}
