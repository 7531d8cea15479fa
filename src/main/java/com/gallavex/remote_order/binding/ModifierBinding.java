/*
 * Binds a CompleteOrderItem to a modifier row by handing all view work to
 * OrderViewBinders.bindOrderSummary. setItem or setVariable stores the item in the inherited
 * field, marks bit 0x1 and asks for a rebind, while invalidateAll marks bit 0x2. executeBindings
 * clears the bits under the lock and calls the binder once if either was set. No click listeners
 * or observed fields are involved.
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
import com.gallavex.remote_order.order.item.detail.CompleteOrderItem;

public class ModifierBinding extends FlexibleItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Eight views are found by id and placed in slots 1 to 8; slot 0 is the root container,
        // which gives the 9 slots passed to mapBindings.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.modifierRightIcon, 1);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierDivider, 2);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierCountText, 3);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierTitleText, 4);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierSubtitleText, 5);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierPriceText, 6);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierBannerText, 7);
        ModifierBinding.sViewsWithIds.put(ViewIds.modifierLeftIcon, 8);
    }

    public ModifierBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ModifierBinding.sIncludes, ModifierBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten with 0x2, which still falls inside the 0x3 mask that
            // executeBindings checks, so a full invalidate always rebinds.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean r8_1 = false;
        // Only the completeOrderItem variable is accepted; any other id returns false.
        if (BR.completeOrderItem == variableId) {
            setItem(((CompleteOrderItem) value));
            r8_1 = true;
        }
        return r8_1;
    }

    public void setItem(@Nullable final CompleteOrderItem item) {
        this.item = item;
        synchronized (this) {
            // ORing in 0x1 keeps a pending 0x2, so a bind already requested by invalidateAll is
            // not narrowed.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.completeOrderItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object obj, final int intObj) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long n;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so bits set during the
            // bind request a new pass.
            n = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final CompleteOrderItem item = this.item;
        // Either bit leads to one call that receives the container and the item, which may be
        // null.
        if ((n & 0x3L) != (0x0L)) {
            OrderViewBinders.bindOrderSummary(container, item);
        }
    }

    private ModifierBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The casts follow the slot order from the static block: left icon from slot 8, right icon
        // 1, title 4, subtitle 5, divider 2, price 6, banner 7, container 0 and count 3.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        // The -1 here is replaced by 0x2 as soon as invalidateAll runs at the end of the
        // constructor.
        mDirtyFlags = (-1L);
        container.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }
}
