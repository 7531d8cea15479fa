/*
 * Binds the web fragment layout, which has no variables. mapBindings finds the root by tag and
 * finds three more views through viewsWithIds. The constructor hands the toolbar, progress bar and
 * web view to the base class as public fields. Because nothing is bound, executeBindings only
 * clears the dirty flag.
 */
package com.gallavex.tutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.tutorial.ViewIds;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public class FragmentWebBinding extends FragmentWebBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root; slots 1 to 3 come from these ids, which is why mapBindings is asked for
    // 4 slots.
    viewsWithIds.put(ViewIds.toolbar, 1);
    viewsWithIds.put(ViewIds.webView, 2);
    viewsWithIds.put(ViewIds.progressBar, 3);
  }

  private long dirtyFlags;

  @NonNull
  private final ConstraintLayout root;

  public FragmentWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private FragmentWebBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The arguments follow the base constructor's order, toolbar, progressBar, webView, so the
    // progress bar is taken from slot 3 and the web view from slot 2.
    super(bindingComponent, root, 0, (SecondaryToolbar) bindings[1], (ProgressBar) bindings[3], (WebView) bindings[2]
        );
    this.dirtyFlags = -1;
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Sets flag 0x1 in place of the -1 above, so hasPendingBindings reports true until the first
    // pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and ignores the value, since this layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; after it, hasPendingBindings returns false.
      this.dirtyFlags = 0;
    }
  }
}
