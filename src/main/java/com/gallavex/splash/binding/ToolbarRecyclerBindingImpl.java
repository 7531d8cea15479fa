/*
 * Binds a country-list screen to a CountriesViewModel: the model's RecyclerViewConfig is passed to
 * RecyclerViewConfig.bindTo for the RecyclerView, and the close button calls confirmSelection.
 * Setting the model, a change reported by the config object or invalidateAll sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then re-registers the config observer and
 * rebinds the list, and it attaches the click listener only on a full invalidation.
 */
package com.gallavex.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.countryselection.CountriesViewModel;
import app.recycler.config.RecyclerViewConfig;

import com.gallavex.splash.BR;
import com.gallavex.splash.ViewIds;
import com.gallavex.splash.click.PositionClickListener;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public class ToolbarRecyclerBindingImpl extends ToolbarRecyclerBinding implements PositionClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3–5 are found by id; the root (0), RecyclerView (1) and close button (2) come from
    // binding tags.
    sViewsWithIds.put(ViewIds.primaryToolbar, 3);
    sViewsWithIds.put(ViewIds.bodyView, 4);
    sViewsWithIds.put(ViewIds.titleView, 5);
  }

  /**
   * Built with callback id 1; onItemClick does not check the id.
   */
  @NonNull
  private final View.OnClickListener clickListener;
  @NonNull
  private final ConstraintLayout root;
  /**
   * Bits: 0x1 means the config object reported a change, 0x2 means the model was replaced and 0x4
   * means a full invalidation.
   */
  private long dirtyFlags;

  {
    // All bits stay set until the constructor's invalidateAll narrows them to 0x4.
    dirtyFlags = -1;
  }

  public ToolbarRecyclerBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
    this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
  }

  private ToolbarRecyclerBindingImpl(DataBindingComponent bindings, View root,
      Object[] bindingParams) {
    // One observable slot, for the RecyclerViewConfig.
    super(bindings, root, 1, (Button) bindingParams[2], (RecyclerView) bindingParams[1], (TextView) bindingParams[5], (TextView) bindingParams[4], (PrimaryToolbar) bindingParams[3]);
    this.closeButton.setTag(null);
    this.recyclerView.setTag(null);
    this.root = (ConstraintLayout) bindingParams[0];
    this.root.setTag(null);
    setRootTag(root);
    // The listener is created once and attached in executeBindings under the 0x4 bit.
    this.clickListener = new PositionClickListener(this, 1);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the RecyclerViewConfig registered in executeBindings.
      case 0:
        return onAdapterChanged((RecyclerViewConfig) object, fieldId);
    }
    return false;
  }

  private boolean onAdapterChanged(RecyclerViewConfig requireCountryAdapter, int fieldId) {
    // Only the whole-object id BR.all marks the slot dirty; other field ids return false.
    if (fieldId == BR.all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((CountriesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int callbackId, View callistener) {
    CountriesViewModel viewModel = this.viewModel;
    boolean viewModelNotNull = viewModel != null;
    if (viewModelNotNull) {
      viewModel.confirmSelection();
    }
  }

  @Override
  public void setViewModel(@Nullable CountriesViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x2 makes the next bind fetch the new model's config and rebind the list.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock keeps changes made during this bind for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CountriesViewModel viewModel = this.viewModel;
    RecyclerViewConfig viewModelCountryAdapter = null;

    if ((dirtyFlags & 0x7) != 0) {
      // viewModel.countryAdapter
      viewModelCountryAdapter = (viewModel != null) ? viewModel.getCountryAdapter() : null;

      // updateRegistration takes an androidx Observable, so the config's own change notifications
      // reach onFieldChange; passing null removes the previous registration.
      updateRegistration(0, viewModelCountryAdapter);
    }

    // Attached only on a full invalidation; later binds keep the same listener.
    if ((dirtyFlags & 0x4) != 0) {
      this.closeButton.setOnClickListener(this.clickListener);
    }

    if ((dirtyFlags & 0x7) != 0) {
      // Runs for any of the three bits, including a change in the config itself, and may receive
      // null.
      RecyclerViewConfig.bindTo(this.recyclerView, viewModelCountryAdapter);
    }

  }
}
