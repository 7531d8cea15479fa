/*
 * Binds the promotions layout to a PromotionsViewModel. The constructor maps seven view slots and
 * schedules a full bind. Two LiveData are observed: container visibility drives the root layout,
 * and the loading flag drives the FrameLayout in slot 3. The view model itself is handed to the
 * content view. Changes set bits in mDirtyFlags under a lock, and executeBindings applies only the
 * parts whose masks overlap those bits.
 */
package com.gallavex.promotions.banner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.smarteist.autoimageslider.SliderView;
import com.gallavex.common.base.SubwayContentView;
import com.gallavex.promotions.BindingIds;
import com.gallavex.promotions.R;
import com.gallavex.promotions.layout.PromotionsViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public class FragmentPromotionsBindingImpl extends FragmentPromotionsBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id go to slots 4 to 6 (toolbar, slider and scroll view); no included layouts
   * are used.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.primary_toolbar, 4);
    sViewsWithIds.put(R.id.image_slider, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
  }

  private final ConstraintLayout mboundView0;

  /**
   * FrameLayout in slot 3 with no public field; its visibility follows isLoading.
   */
  private final FrameLayout mboundView3;

  /**
   * Bit 0x1 marks a container-visibility change, 0x2 a loading change, 0x4 a new view model and
   * 0x8 a full rebind; access is guarded by synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public FragmentPromotionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for 7 slots, numbered 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentPromotionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 2 covers the observed slots 0 (container visibility) and 1 (loading).
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[1]
        , (SliderView) bindings[5]
        , (PrimaryToolbar) bindings[4]
        , (ScrollView) bindings[6]
        , (SubwayContentView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.contentView.setTag(null);
    setRootTag(root);
    // The first pass then binds every view.
    invalidateAll();
  }

  /**
   * Overwrites pending bits with 0x8, which every mask in executeBindings contains.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Any id other than BindingIds.viewModel is rejected with false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((PromotionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Slot 0 is container visibility and slot 1 is loading; only fieldId BindingIds.all marks a
   * change.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePrimaryBoolean((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeSecondaryBoolean((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePrimaryBoolean(MutableLiveData<Boolean> PrimaryBoolean, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondaryBoolean(MutableLiveData<Boolean> SecondaryBoolean, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x4, which all three masks (0xd, 0xe and 0xc) include, so the next scheduled pass rebinds
   * everything.
   */
  @Override
  public void setViewModel(PromotionsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copy and clear under the lock so changes that arrive during binding are kept for the next
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData viewModelPrimaryBoolean = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet1 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet1 = false;
    PromotionsViewModel viewModel = mViewModel;
    LiveData viewModelSecondaryBoolean = null;
    Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet = null;
    Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet = null;
    int mboundView3ViewModelSecondaryBooleanViewVISIBLEViewGONE = 0;
    int rootLayoutViewModelPrimaryBooleanViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1, 0x4 and 0x8; a null view model or a null value unboxes to false and hides
        // the root layout.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelPrimaryBoolean = viewModel.getContainerVisible();
                }
                updateLiveDataRegistration(0, viewModelPrimaryBoolean);


                if (viewModelPrimaryBoolean != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet = ((Boolean)viewModelPrimaryBoolean.getValue());
                }


                androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet);
              if((dirtyFlags & 0xdL) != 0) {
                  if(androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet1) {
                          dirtyFlags |= 0x20L;
                  }
                  else {
                          dirtyFlags |= 0x10L;
                  }
              }


                rootLayoutViewModelPrimaryBooleanViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryBooleanGet1) ? View.VISIBLE : View.GONE;
        }
          // 0xe is 0x2, 0x4 and 0x8; for example, isLoading holding true makes the slot-3 frame
          // VISIBLE, and false or null makes it GONE.
          if ((dirtyFlags & 0xeL) != 0) {

                  if (viewModel != null) {
                      viewModelSecondaryBoolean = viewModel.isLoading();
                  }
                  updateLiveDataRegistration(1, viewModelSecondaryBoolean);


                  if (viewModelSecondaryBoolean != null) {
                      androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet = ((Boolean)viewModelSecondaryBoolean.getValue());
                  }


                  androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet);
              if((dirtyFlags & 0xeL) != 0) {
                  if(androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet1) {
                          dirtyFlags |= 0x80L;
                  }
                  else {
                          dirtyFlags |= 0x40L;
                  }
              }


                  mboundView3ViewModelSecondaryBooleanViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryBooleanGet1) ? View.VISIBLE : View.GONE;
          }
    }
    // For example, dirtyFlags 0x2 skips this block, since 0x2 & 0xd is 0.
    if ((dirtyFlags & 0xdL) != 0) {
        this.rootLayout.setVisibility(rootLayoutViewModelPrimaryBooleanViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.mboundView3.setVisibility(mboundView3ViewModelSecondaryBooleanViewVISIBLEViewGONE);
    }
    // 0xc is 0x4 and 0x8 only, so the content view is updated on a view-model change or a full
    // rebind, never on a LiveData change; the view model may be null here.
    if ((dirtyFlags & 0xcL) != 0) {
        this.contentView.setViewmodel(viewModel);
    }
  }
}
