/*
 * Data-binds one Category item into a FrameLayout and its TextView label. The frame background
 * follows the item's selected state, and the label shows its trimmed display name. setItem and
 * invalidateAll record dirty bits and request a rebind. executeBindings later copies and clears
 * those bits under the lock before it touches any view. mapBindings supplies the two views as
 * slots 0 and 1.
 */
package com.gallavex.remote_order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.menu.model.Category;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.RemoteOrderResources;
import com.gallavex.remote_order.menu.binding.MenuBindings;

public class ProductInfoBinding extends ProductItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout frame;
    @NonNull
    private final android.widget.TextView label;

    /**
     * Starts with every bit set so that hasPendingBindings reports true before the first bind. Bit
     * 0x1 marks a new item and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ProductInfoBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 0x2 lies inside the 0x3 mask used in
            // executeBindings, so every view is rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other ID returns false so the caller knows the variable
        // was not applied.
        if (BR.item == variableId) {
            setItem((Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Category Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setItem that arrives during binding sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field component item
        Category Item = item;
        // field component item.displayName
        String ItemDisplayName = null;
        // field component item.selected
        boolean ItemSelected = false;
        long flagSet = dirtyFlags & 0x3L;
        android.graphics.drawable.Drawable frameBackground = null;
        // With a null item, displayName stays null and selected stays false, so the frame
        // background is cleared and the label text is set to null.
        if (flagSet != 0) {
            if (Item != null) {
                // read item.displayName
                ItemDisplayName = Item.getDisplayName();
                // read item.selected
                ItemSelected = Item.getSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ItemSelected) {
                    dirtyFlags |= 0x8L;
                    frameBackground = AppCompatResources.getDrawable(frame.getContext(), RemoteOrderResources.selectedBackground);
                } else {
                    dirtyFlags |= 0x4L;
                    frameBackground = null;
                }
            }
            if (ItemDisplayName != null) {
                // read item.displayName.trim()
                ItemDisplayName = ItemDisplayName.trim();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.frame, frameBackground);
            // Receives the item field itself, which may be null.
            MenuBindings.setTitleStyle(this.label, item);
            TextViewBindingAdapter.setText(this.label, ItemDisplayName);
        }
    }

    private ProductInfoBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
        );
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
