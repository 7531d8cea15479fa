/*
 * Concrete binding for the card layout. The constructor maps the inflated view tree into an array,
 * passes four entries to the base class and schedules one bind. Its dirty-flag word tracks only a
 * full invalidation, and executeBindings just clears it, so the UpdateViewModel is stored but no
 * view reads from it.
 */
package com.gallavex.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.update.UpdateViewModel;

import com.gallavex.splash.BR;
import com.gallavex.splash.ViewIds;

public class CardSettingsBindingImpl extends CardSettingsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
    // is located without an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.logoView, 1);
    sViewsWithIds.put(ViewIds.cardBody, 2);
    sViewsWithIds.put(ViewIds.cardTitle, 3);
    sViewsWithIds.put(ViewIds.closeButton, 4);
  }

  @NonNull
  private final ConstraintLayout root;
  private long dirtyFlags;

  {
    // All bits stay set until the constructor's invalidateAll narrows the word to 0x2, so a bind
    // check before then still reports pending work.
    dirtyFlags = -1;
  }

  public CardSettingsBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
    this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
  }

  private CardSettingsBindingImpl(DataBindingComponent bindings, View root, Object[] bindingParams) {
    // Zero observable slots means nothing in this layout is watched for changes.
    super(bindings, root, 0, (Button) bindingParams[4], (CardView) bindingParams[1], (TextView) bindingParams[3], (TextView) bindingParams[2]);
    this.root = (ConstraintLayout) bindingParams[0];
    // The mapping tag on the root is cleared, then setRootTag links the root view back to this
    // binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit this binding uses, and it marks a full rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setViewModel((UpdateViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UpdateViewModel viewModel) {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
