/*
 * Shows or hides a logo image according to the SplashViewModel's loading LiveData. setViewModel, a
 * change in that LiveData and invalidateAll each set a bit in dirtyFlags and request a rebind.
 * executeBindings then re-registers the LiveData observer and sets the image's visibility.
 */
package com.gallavex.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.connection.mapping.three.SplashViewModel;

import com.gallavex.splash.BR;
import com.gallavex.splash.ViewIds;

public class LogoBindingImpl extends LogoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 are found by id; slot 0 (the root) and slot 1 (the bound image) are located
    // through binding tags.
    sViewsWithIds.put(ViewIds.logoView, 2);
    sViewsWithIds.put(ViewIds.guideline, 3);
  }

  @NonNull
  private final ConstraintLayout root;
  /**
   * The image in slot 1, separate from the base class's logoView in slot 2; only this one's
   * visibility is bound.
   */
  @NonNull
  private final ImageView logoView2;
  /**
   * Bits: 0x1 means the loading LiveData changed, 0x2 means the model was replaced and 0x4 means a
   * full invalidation.
   */
  private long dirtyFlags;

  {
    // All bits stay set until the constructor's invalidateAll narrows them to 0x4.
    dirtyFlags = -1;
  }

  public LogoBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
    this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
  }

  private LogoBindingImpl(DataBindingComponent bindings, View root, Object[] bindingParams) {
    // One observable slot, used for the loading LiveData.
    super(bindings, root, 1, (Guideline) bindingParams[3], (ImageView) bindingParams[2]);
    this.root = (ConstraintLayout) bindingParams[0];
    this.root.setTag(null);
    this.logoView2 = (ImageView) bindingParams[1];
    this.logoView2.setTag(null);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onVisibilityChanged(MutableLiveData<Boolean> isLoading, int fieldId) {
    // Only the whole-object id BR.all marks slot 0 dirty; other field ids return false.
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
    // Only BR.vm is accepted; any other id returns false.
    if (BR.vm == variableId) {
      setViewModel((SplashViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SplashViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that the vm variable changed.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    int logoViewVisible = 0;
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock keeps changes made during this bind for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SplashViewModel viewModel = this.viewModel;

    // 0x7 covers all three bits, so any change re-reads the loading value.
    if ((dirtyFlags & 0x7) != 0) {
      // viewModel.loading.get()
      Boolean viewModelLoadingGet = null;
      // viewModel.loading
      LiveData<Boolean> viewModelLoading = null;
      boolean viewModelLoadingGetBoolean = false;
      if (viewModel != null) {
        // viewModel.loading
        viewModelLoading = viewModel.getLoadingLive();
      }
      // Moves the observer to the current model's LiveData, or drops it when the model is null.
      updateLiveDataRegistration(0, viewModelLoading);

      if (viewModelLoading != null) {
        // viewModel.loading.get()
        viewModelLoadingGet = viewModelLoading.getValue();
      }

      // A null model, LiveData or value unboxes to false. Example: getValue() true gives VISIBLE,
      // while null or false gives GONE.
      viewModelLoadingGetBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGet);
      if ((dirtyFlags & 0x7) != 0) {
        if (viewModelLoadingGetBoolean) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      logoViewVisible = (viewModelLoadingGetBoolean) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7) != 0) {
      // GONE rather than INVISIBLE, so the hidden image takes no layout space.
      this.logoView2.setVisibility(logoViewVisible);
    }
  }
}
