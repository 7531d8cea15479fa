/*
 * Binds a RewardsHistoryViewModel to a history page that inherits its toolbar and RecyclerView
 * from RecyclerPageBinding. The list takes the model's adapter state, and a text view shows a
 * translated message that appears only for an empty transactions list. A frame container follows
 * the load status. Three sources are observed in slots 0 to 2, and their callbacks, setViewModel
 * and invalidateAll only raise bits and request a rebind. executeBindings then takes the bits,
 * re-registers each observed source and refreshes only the views whose mask they hit.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.claimpoints.LoyaltyBindings;
import com.gallavex.loyalty.recyclerview.RecyclerViewConfiguration;
import com.gallavex.loyalty.rewardhistory.ui.RewardsHistoryViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;
import app.payment.resource.Resource.Status;
import app.transactions.model.TransactionPreview;

import java.util.List;
import java.util.Map;

/**
 * Binds a RewardsHistoryViewModel to the list, an empty-state message and a container that follows
 * the load state. Dirty bits are 1 for adapter state, 2 for the transactions list, 4 for load
 * state, 8 for a replaced view model and 16 for the full rebind requested by invalidateAll().
 */
public class TransactionHistoryBinding extends RecyclerPageBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the toolbar in slot 4 of the five-entry array that mapBindings fills.
        sViewsWithIds.put(ViewIds.toolbar, 4);
    }

    private final ConstraintLayout rootLayout;

    private final TextView emptyMessage;

    private final FrameLayout listContainer;

    private long mDirtyFlags;

    public TransactionHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for five entries: the root, the three tagged views and the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TransactionHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 the RecyclerView, 2 the empty message, 3 the container and
        // 4 the toolbar; the 3 is the number of observed slots.
        super(bindingComponent, root, 3, (SecondaryToolbar) bindings[4], (RecyclerView) bindings[1]);
        // All bits stay set until invalidateAll() at the end of the constructor narrows them, so hasPendingBindings() reports
        // pending work from the start.
        this.mDirtyFlags = -1L;
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyMessage = (TextView) bindings[2];
        this.emptyMessage.setTag(null);
        this.listContainer = (FrameLayout) bindings[3];
        this.listContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only the whole-object id marks load state dirty; other ids return false and leave the flags
     * unchanged.
     */
    private boolean onChangeStatusLiveData(LiveData<Status> p0, int p1) {
        if (p1 == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the adapter state, which is registered through updateRegistration as an Observable
     * rather than as a LiveData.
     */
    private boolean onChangeTransactionsViewModel(RecyclerViewConfiguration p0, int p1) {
        if (p1 == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransactionsLiveData(LiveData<List<TransactionPreview>> p0, int p1) {
        if (p1 == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are written by change callbacks and cleared by executeBindings(), so reads take the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // flag 16 marks the view model itself as changed, which rebinds everything
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those passed to updateRegistration and updateLiveDataRegistration in executeBindings(): 0 adapter state, 1
        // transactions, 2 load state.
        switch (localFieldId) {
            case 0:
                return onChangeTransactionsViewModel((RecyclerViewConfiguration) object, fieldId);
            case 1:
                return onChangeTransactionsLiveData((LiveData<List<TransactionPreview>>) object, fieldId);
            case 2:
                return onChangeStatusLiveData((LiveData<Status>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((RewardsHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RewardsHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in every mask in executeBindings(), so a new view model refreshes all four bound views.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags together lets changes made during this pass set new bits
        // instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String transactionsPageHistoryNoTransactions = null;
        Status loadStateLiveDataInt = null;
        RewardsHistoryViewModel viewModel = mViewModel;
        RecyclerViewConfiguration transactionsViewModel = null;
        LiveData<List<TransactionPreview>> transactionsViewModelTransactionsLiveData = null;
        List<TransactionPreview> transactionsViewModelTransactions = null;
        int transactionsListViewisEmptyViewVISIBLEViewGONE = 0;
        Map<String, String> viewModelLabels = null;
        boolean transactionsListViewisEmpty = false;
        LiveData<Status> viewModelLoadStateLiveData = null;
        // Mask 25 selects the adapter state bits, 26 the transactions bits, 28 the load state
        // bits, and 24 the model bits alone. A transactions emission alone gives dirtyFlags 2:
        // only 2 & 26 is non-zero, so just the empty message visibility is recomputed and the list
        // binding is skipped.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    transactionsViewModel = viewModel.getAdapterState();
                }
                // Re-registering with the current adapter state moves the observer to a new
                // model's object; null unregisters slot 0.
                updateRegistration(0, transactionsViewModel);
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    transactionsViewModelTransactionsLiveData = viewModel.getTransactionsLiveData();
                }
                updateLiveDataRegistration(1, transactionsViewModelTransactionsLiveData);
                if (transactionsViewModelTransactionsLiveData != null) {
                    transactionsViewModelTransactions = transactionsViewModelTransactionsLiveData.getValue();
                }
                // A missing LiveData, a null value and an empty list all count as empty.
                transactionsListViewisEmpty = (transactionsViewModelTransactions != null ? transactionsViewModelTransactions.size() : 0) == 0;
                if ((dirtyFlags & 26) != 0) {
                    if (transactionsListViewisEmpty) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                // the empty message shows only while there are no transactions
                transactionsListViewisEmptyViewVISIBLEViewGONE = transactionsListViewisEmpty ? 0 : 8;
            }
            if ((dirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    viewModelLabels = viewModel.getTranslations();
                }
                // The message text is null when there is no model, no map, or no such key in the
                // map.
                if (viewModelLabels != null) {
                    transactionsPageHistoryNoTransactions = viewModelLabels.get("page_history_no_transactions");
                }
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelLoadStateLiveData = viewModel.getLoadStateLiveData();
                }
                // Slot 2 follows the load status LiveData; its value may be null before the first
                // emission and is passed on as it is.
                updateLiveDataRegistration(2, viewModelLoadStateLiveData);
                {
                    if (viewModelLoadStateLiveData != null) {
                        loadStateLiveDataInt = viewModelLoadStateLiveData.getValue();
                    }
                }
            }
        }

        if ((dirtyFlags & 26) != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a three-item list gives 8 and the message
            // is hidden.
            this.emptyMessage.setVisibility(transactionsListViewisEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 24) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyMessage, transactionsPageHistoryNoTransactions);
        }
        if ((dirtyFlags & 28) != 0) {
            // LoyaltyBindings decides the container visibility from the raw status, which can be
            // null.
            LoyaltyBindings.bindLoadingVisibility(this.listContainer, loadStateLiveDataInt);
        }
        if ((dirtyFlags & 25) != 0) {
            // Also runs with a null configuration when no view model is set.
            RecyclerViewConfiguration.bind(this.recyclerView, transactionsViewModel);
        }
    }
}
