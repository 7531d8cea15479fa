/*
 * Binds an OrderSummaryViewModel to a list screen with a toolbar, a RecyclerView, a progress bar
 * and an empty-state text. setViewModel stores the model and sets a dirty bit. executeBindings
 * then reads the model's translations, empty state, adapters and loading flag, registers the three
 * observable ones under local ids 0 to 2, and updates only the views whose dirty bits are set.
 * Later changes to those observables come back through onFieldChange, which sets the matching bit
 * so the next pass refreshes just the affected view.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.R;

public class ToolbarListBinding extends OrderListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView emptyText;

    public ToolbarListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding tracks: emptyState, adapters and
        // loading, registered under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.gallavex.ui.common.toolbar.SecondaryToolbar) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each lookup tag is cleared once its view is resolved, and the toolbar, found by id, is
        // not touched.
        this.rootLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[1];
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidateAll bit and sits inside every mask in executeBindings
                // (0x18, 0x19, 0x1a and 0x1c), so a full invalidate refreshes all four views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gallavex.remote_order.order.summary.OrderSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavex.remote_order.order.summary.OrderSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new model and, like 0x10, is in all four masks because every value is
            // read from the model; for example, flags of 0x8 refresh the text, both visibilities
            // and the adapters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; the casts rely on that pairing, so these ids must stay in step with
        // those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapters((com.gallavex.remote_order.orderlist.RecyclerViewConfig) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        // Only a whole-object change (BR._all) marks the empty state dirty; returning true asks
        // the runtime for a rebind, and returning false drops the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the empty state, with bit 0x2 for the adapters object.
     */
    private boolean onChangeViewModelAdapters(com.gallavex.remote_order.orderlist.RecyclerViewConfig ViewModelAdapters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, with bit 0x4 for the loading LiveData.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsEmptyGetValue = null;
        java.util.Map<java.lang.String, java.lang.String> viewModelGetStrings = null;
        java.lang.String viewModelStringsIosKeyDatamissing = null;
        com.gallavex.remote_order.orderlist.RecyclerViewConfig viewModelAdapters = null;
        com.gallavex.remote_order.order.summary.OrderSummaryViewModel viewModel = mViewModel;
        int viewModelEmptyStateViewVISIBLEViewVISIBLEViewGONE = 0;
        int ViewModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLoading4GetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4GetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading4 = null;

        // 0x1f is the union of all five bits, and with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The text needs only a new model or a full invalidate (0x18), because the
            // translations map is not observed.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.strings
                        viewModelGetStrings = viewModel.getTranslations();
                    }


                    // A null model or a null map leaves the text null, so emptyText shows no text.
                    if (viewModelGetStrings != null) {
                        // read viewModel.strings.get("ios_key_datamissing")
                        viewModelStringsIosKeyDatamissing = viewModelGetStrings.get("ios_key_datamissing");
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    // Registration runs even when the LiveData is null, which drops any observer
                    // left on a previous model's LiveData.
                    updateLiveDataRegistration(0, viewModelEmptyState);


                    // safeUnbox turns a null Boolean into false, so a missing or unset value hides
                    // emptyText; for example, getValue() returning null gives View.GONE.
                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.getValue()
                        viewModelIsEmptyGetValue = viewModelEmptyState.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.getValue()) ? View.VISIBLE : View.GONE
                    viewModelEmptyStateViewVISIBLEViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Adapters are tracked as an observable object under id 1, and the 0x1a mask also
            // covers a new model and invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapters
                        viewModelAdapters = viewModel.getAdapters();
                    }
                    updateRegistration(1, viewModelAdapters);
            }
            // Loading follows the same path as the empty state, with id 2 and mask 0x1c: true
            // shows progressBar, and false or null hides it.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading4
                        viewModelLoading4 = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, viewModelLoading4);


                    if (viewModelLoading4 != null) {
                        // read viewModel.loading4.getValue()
                        viewModelLoading4GetValue = viewModelLoading4.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading4.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading4GetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4GetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading4.getValue()) ? View.VISIBLE : View.GONE
                    ViewModelIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading4GetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A change to emptyState alone (0x1) skips this step, because the text does not depend
            // on it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelStringsIosKeyDatamissing);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.emptyText.setVisibility(viewModelEmptyStateViewVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // bindRecyclerView receives the adapters object, which is null when no model is set.
            com.gallavex.remote_order.orderlist.RecyclerViewConfig.bindRecyclerView(this.recyclerView, viewModelAdapters);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(ViewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyState
        flag 1 (0x2L): viewModel.adapters
        flag 2 (0x4L): viewModel.loading4
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
