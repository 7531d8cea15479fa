/*
 * Concrete binding for the item option layout; it keeps a reference to its root view and accepts a
 * PlaceholderItem as its only variable. The constructor maps a single view, the root at index 0,
 * with no includes or ID table. It then clears the root's tag, tags the root for the binding and
 * invalidates everything. setVariable accepts only BR.option, and executeBindings only resets
 * mDirtyFlags.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.order.item.detail.PlaceholderItem;

public class ItemOptionBinding extends AbstractItemOptionBinding  {

    //views
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;

    /**
     * Starts at -1 (all bits set), so a new binding reports pending work until the first
     * executeBindings; invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    // constructor
    public ItemOptionBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // The count 1 sizes the array mapBindings fills to hold only the root; with both tables
        // null, no child view is looked up.
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    // update
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    // accessors
    @Override
    public boolean setVariable(final int id, @Nullable final Object item) {
        // Returns false for any other BR ID, telling the caller that the variable is not part of
        // this layout.
        if (BR.option == id) {
            setOption((PlaceholderItem) item);
            return true;
        }
        return false;
    }

    public void setOption(@Nullable final PlaceholderItem option) {
        this.mOption = option;
    }

    // binding
    @Override
    protected boolean onFieldChange(final int index, final Object object, final int field) {
        // The superclass is given a local field count of 0, so no observable field is registered
        // and there is never a change to react to.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // constructor
    private ItemOptionBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] views) {
        super(component, root, 0);

        mboundView0 = (View) views[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it, so the
        // view can later be mapped back to its binding.
        mboundView0.setTag(null);

        // bind view and invalidate
        setRootTag(root);
        invalidateAll();
    }
}
