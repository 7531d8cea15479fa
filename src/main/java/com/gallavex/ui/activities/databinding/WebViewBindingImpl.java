/*
 * Concrete binding for the web view layout, with no variables or observed fields. The public
 * constructor has mapBindings walk the view tree once and fill a six-slot array. The root goes in
 * slot 0 and each child goes in the slot that viewsWithIds assigns to it. The private constructor
 * unpacks that array into the base class fields. dirtyFlags records whether a rebind is pending,
 * and every access to it synchronizes on this.
 */
package com.gallavex.ui.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.ui.activities.ActivityViewIds;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public class WebViewBindingImpl extends com.gallavex.ui.activities.databinding.WebViewBindingBase {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps a view id to a slot in the bindings array. Slot 0 holds the root, so entries run from 1
   * to 5 and the array size passed to mapBindings is 6.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put( ActivityViewIds.secondaryToolbar, 1);
    viewsWithIds.put( ActivityViewIds.primaryToolbar, 2);
    viewsWithIds.put( ActivityViewIds.barrier, 3);
    viewsWithIds.put( ActivityViewIds.webView, 4);
    viewsWithIds.put( ActivityViewIds.progressBar, 5);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags;

  public WebViewBindingImpl(DataBindingComponent component, View view) {
    // The size 6 must exceed the highest slot in viewsWithIds. Because includes is null, no
    // included layouts are resolved.
    this( component, view, mapBindings(component, view, 6, includes, viewsWithIds ));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag is set inside the lock, and requestRebind is called after the lock is released.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  private WebViewBindingImpl(DataBindingComponent component, View view,
      Object[] bindings) {
    // The casts rely on the slots from viewsWithIds: 1 secondary toolbar, 2 primary toolbar, 3
    // barrier, 4 web view, 5 progress bar. A view of another type at one of these ids throws
    // ClassCastException here. A localFieldCount of 0 means nothing is observed.
    super(component, view, 0, (Barrier) bindings[3],(ProgressBar) bindings[5],(PrimaryToolbar) bindings[2],(SecondaryToolbar) bindings[1],(WebView) bindings[4]);
    // The value -1L sets every flag bit, and invalidateAll below narrows it to 0x1.
    this.dirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag, which the mapper read to choose this binding. setRootTag then records
    // this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no bound expressions, so executing only clears the pending flags, after which
        // hasPendingBindings returns false.
        this.dirtyFlags = 0x0;
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    // No fields are observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object viewModel) {
    // Reports success for every variable id without storing anything.
    return true;
  }

}
