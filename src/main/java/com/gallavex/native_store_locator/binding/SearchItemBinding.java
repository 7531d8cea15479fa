/*
 * Binds a StoreItemViewModel to one title view: setItem or setVariable stores the item and sets
 * bit 0x1, invalidateAll sets 0x2, and when either bit is set executeBindings hands titleText and
 * the item to StoreBindings.bindHighlightedName.
 */
package com.gallavex.native_store_locator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.native_store_locator.BR;
import com.gallavex.native_store_locator.presentation.StoreBindings;
import com.gallavex.native_store_locator.presentation.recycler.items.StoreItemViewModel;

public class SearchItemBinding extends SearchItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;


    /**
     * -1 keeps hasPendingBindings true until the first rebind clears it.
     */
    private long dirtyFlags = -1;

    public SearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the ConstraintLayout root at index 0 and titleText at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        setRootTag(root);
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
            // Overwrites rather than ORs the flags; bit 0x2 alone still passes the 0x3 check, so
            // the next pass rebinds the title.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.item is refused with false and changes nothing.
        if (BR.item == variableId) {
            setItem((StoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable StoreItemViewModel item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Read and cleared in one locked step, so a setItem arriving mid-rebind sets a new bit
            // and gets its own pass.
            this.dirtyFlags = 0;
        }
        StoreItemViewModel item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {

            // item is passed even when null, so bindHighlightedName receives null before any item
            // is set or after setItem(null).
            StoreBindings.bindHighlightedName(this.titleText, item);
        }
    }

}
