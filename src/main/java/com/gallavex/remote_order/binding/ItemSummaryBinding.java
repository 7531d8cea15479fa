/*
 * Concrete binding for the item summary row. It maps seven views, the root content layout plus six
 * found by ID, and holds an ActiveOrderItem. setItem sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings copies and clears the flags under a lock. When either
 * bit is set, it passes the content layout and item to OrderViewBinders.bindOrderStatus.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.order.summary.OrderViewBinders;
import com.gallavex.remote_order.order.item.detail.ActiveOrderItem;

public class ItemSummaryBinding extends AbstractItemSummaryBinding  {

    // views
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the array mapBindings fills; slot 0 is the root and
        // needs no entry, so the constructor reads slots 1 to 6 by these numbers; for example,
        // itemArrow is stored at 6 and becomes arrowView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.itemIcon, 1);
        sViewsWithIds.put(ViewIds.itemSeparator, 2);
        sViewsWithIds.put(ViewIds.itemSubtitle, 3);
        sViewsWithIds.put(ViewIds.itemPrice, 4);
        sViewsWithIds.put(ViewIds.itemTitle, 5);
        sViewsWithIds.put(ViewIds.itemArrow, 6);
    }

    /**
     * Starts at -1 so a new binding counts as pending; the constructor's invalidateAll then
     * narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    // constructor
    public ItemSummaryBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // 7 slots: the root at index 0 plus the six IDs registered above.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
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
        if (BR.item == id) {
            setItem((ActiveOrderItem) item);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable final ActiveOrderItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 marks the item as changed; ORing it in keeps a pending bit 2 from
            // invalidateAll.
            mDirtyFlags |= 1;
        }
        // Listeners registered for BR.item are told about the change through the binding's
        // observable base; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    // binding
    @Override
    protected boolean onFieldChange(final int index, final Object object, final int field) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setItem that runs during this pass sets a
            // fresh bit and gets its own pass rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // read binding values
        final ActiveOrderItem item = mItem;
        // Mask 3 covers bit 1 (item set) and bit 2 (invalidateAll); for example, after the
        // constructor the flags are 2, 2 & 3 is 2, and the status binder is called even while
        // mItem is still null.
        if ((dirtyFlags & 3) != 0) {
            OrderViewBinders.bindOrderStatus(content, item);
        }
    }

    // constructor
    private ItemSummaryBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] views) {
        // Slots follow sViewsWithIds: 6 arrow, 1 icon, 5 title, 2 separator, 3 subtitle, 4 price,
        // with slot 0, the root, used as content; 0 means no observable fields are tracked.
        super(component, root, 0,
                (ImageView) views[6],
                (ImageView) views[1],
                (TextView) views[5],
                (View) views[2],
                (TextView) views[3],
                (TextView) views[4],
                (ConstraintLayout) views[0]);
        // Clears the layout tag on the content root before setRootTag stores this binding on the
        // root.
        content.setTag(null);

        // bind view and invalidate
        setRootTag(root);
        invalidateAll();
    }
}
