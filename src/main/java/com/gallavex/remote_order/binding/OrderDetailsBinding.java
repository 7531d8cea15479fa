/*
 * Binds one OrderSummaryItem to a row of text views: name, combo items, modifiers, pre-discount
 * price, discounted price and quantity. setOrderDetails stores the item in mDetailsPresenter, sets
 * bit 0x1 and requests a rebind. executeBindings then reads every field in one pass, writes each
 * text and hides the views whose value is null. Nothing inside the item is observed (the local
 * field count is 0), so changes to it show only after setOrderDetails is called again or the
 * binding is invalidated.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.order_details.presentation.binding.summary.OrderSummaryItem;
import com.gallavex.remote_order.cardtype.ViewBindings;
import com.gallavex.ui.common.IconLabel;

public class OrderDetailsBinding extends AbstractOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the FrameLayout at slot 8 is found by id; slots 0 to 7 are tagged views whose tags
        // the constructor clears.
        sViewsWithIds.put(ViewIds.orderDetailsContainer, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public OrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the ConstraintLayout root at 0, the bound views at 1 to 7 and the
        // container at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no sources are registered, so the views change only
        // through setOrderDetails or invalidateAll.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (FrameLayout) bindings[8]
            , (IconLabel) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconLabel.setTag(null);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.tertiaryView.setTag(null);
        this.quaternaryView.setTag(null);
        this.quinaryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 on its own rebinds all the data and also reapplies the strike-through on
     * tertiaryView, which is the only step gated by 0x2 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            if (BR.orderDetails == variableId) {
                setOrderDetails((OrderSummaryItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The item goes into mDetailsPresenter, the field executeBindings reads. Null is accepted: it
     * clears every text and hides titleView, iconLabel, primaryView, tertiaryView and
     * quaternaryView.
     */
    public void setOrderDetails(@Nullable OrderSummaryItem OrderDetails) {
        this.mDetailsPresenter = OrderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderDetails);
        super.requestRebind();
    }

    /**
     * Always returns false, because no sources are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, so a null item leaves them at those values.
        OrderSummaryItem detailsPresenter = mDetailsPresenter;
        java.lang.Integer detailsPresenterQuantity = null;
        java.lang.String detailsPresenterQuantityString = null;
        java.lang.String detailsPresenterDiscountedPrice = null;
        java.lang.String detailsPresenterPreDiscountedPrice = null;
        java.lang.String detailsPresenterSubtitle = null;
        java.lang.String detailsPresenterDescription = null;
        java.lang.String detailsPresenterTitle = null;
        boolean detailsPresenterDiscountedPriceIsNull = false;
        boolean detailsPresenterPreDiscountedPriceIsNull = false;
        boolean detailsPresenterSubtitleIsNull = false;
        boolean detailsPresenterTitleIsNotNull = false;
        boolean detailsPresenterTitleIsNull = false;
        int detailsPresenterDiscountedPriceIsNullViewGONEViewVISIBLE = 0;
        int detailsPresenterPreDiscountedPriceIsNullViewGONEViewVISIBLE = 0;
        int detailsPresenterSubtitleIsNullViewGONEViewVISIBLE = 0;
        int detailsPresenterTitleIsNotNullViewVISIBLEViewGONE = 0;
        int detailsPresenterTitleIsNullViewGONEViewVISIBLE = 0;

        // 0x3 covers a new item (0x1) and a full invalidation (0x2); all the reads below and the
        // main write block use this same mask.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (detailsPresenter != null) {
                        // read detailsPresenter.quantity
                        detailsPresenterQuantity = detailsPresenter.getQuantity();
                        // read detailsPresenter.discountedPrice
                        detailsPresenterDiscountedPrice = detailsPresenter.getDiscountedPrice();
                        // read detailsPresenter.preDiscountedPrice
                        detailsPresenterPreDiscountedPrice = detailsPresenter.getPreDiscountedPrice();
                        // read detailsPresenter.subtitle
                        detailsPresenterSubtitle = detailsPresenter.getComboItems();
                        // read detailsPresenter.description
                        detailsPresenterDescription = detailsPresenter.getModifiers();
                        // read detailsPresenter.title
                        detailsPresenterTitle = detailsPresenter.getName();
                    }
                    // The Integer quantity is turned into text with toString, so 2 gives "2". A
                    // null quantity stays null and clears quinaryView's text.
                    if (detailsPresenterQuantity != null) {
                        // read detailsPresenter.quantity.toString()
                        detailsPresenterQuantityString = detailsPresenterQuantity.toString();
                    }
                    // read detailsPresenter.discountedPrice == null
                    detailsPresenterDiscountedPriceIsNull = (detailsPresenterDiscountedPrice) == (null);
                    // read detailsPresenter.preDiscountedPrice == null
                    detailsPresenterPreDiscountedPriceIsNull = (detailsPresenterPreDiscountedPrice) == (null);
                    // read detailsPresenter.subtitle == null
                    detailsPresenterSubtitleIsNull = (detailsPresenterSubtitle) == (null);
                    // read detailsPresenter.title != null
                    detailsPresenterTitleIsNotNull = (detailsPresenterTitle) != (null);
                    // read detailsPresenter.title == null
                    detailsPresenterTitleIsNull = (detailsPresenterTitle) == (null);
                    // Bits 0x4 to 0x800 record each null test on the local copy only. None of them
                    // is read again; the visibilities are computed directly from the booleans.
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (detailsPresenterDiscountedPriceIsNull) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (detailsPresenterPreDiscountedPriceIsNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (detailsPresenterSubtitleIsNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (detailsPresenterTitleIsNotNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (detailsPresenterTitleIsNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    // read detailsPresenter.discountedPrice == null ? View.GONE : View.VISIBLE
                    detailsPresenterDiscountedPriceIsNullViewGONEViewVISIBLE = ((detailsPresenterDiscountedPriceIsNull) ? (View.GONE) : (View.VISIBLE));
                    // read detailsPresenter.preDiscountedPrice == null ? View.GONE : View.VISIBLE
                    detailsPresenterPreDiscountedPriceIsNullViewGONEViewVISIBLE = ((detailsPresenterPreDiscountedPriceIsNull) ? (View.GONE) : (View.VISIBLE));
                    // read detailsPresenter.subtitle == null ? View.GONE : View.VISIBLE
                    detailsPresenterSubtitleIsNullViewGONEViewVISIBLE = ((detailsPresenterSubtitleIsNull) ? (View.GONE) : (View.VISIBLE));
                    // read detailsPresenter.title != null ? View.VISIBLE : View.GONE
                    detailsPresenterTitleIsNotNullViewVISIBLEViewGONE = ((detailsPresenterTitleIsNotNull) ? (View.VISIBLE) : (View.GONE));
                    // read detailsPresenter.title == null ? View.GONE : View.VISIBLE
                    detailsPresenterTitleIsNullViewGONEViewVISIBLE = ((detailsPresenterTitleIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // titleView and iconLabel both follow the name: each is VISIBLE when getName is
            // non-null and GONE otherwise. For example, name "Latte", combo null, pre-discount
            // "4.50", discounted "3.60" and quantity 2 show titleView, iconLabel, tertiaryView and
            // quaternaryView, hide primaryView, and set quinaryView to "2".
            TextViewBindingAdapter.setText(this.titleView, detailsPresenterTitle);
            this.titleView.setVisibility(detailsPresenterTitleIsNullViewGONEViewVISIBLE);
            this.iconLabel.setVisibility(detailsPresenterTitleIsNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.primaryView, detailsPresenterSubtitle);
            this.primaryView.setVisibility(detailsPresenterSubtitleIsNullViewGONEViewVISIBLE);
            // secondaryView takes the getModifiers text with no visibility change, so it stays in
            // the layout even when that text is null.
            TextViewBindingAdapter.setText(this.secondaryView, detailsPresenterDescription);
            // A non-null pre-discount price shows tertiaryView, and a non-null discounted price
            // shows quaternaryView. Each view is hidden independently when its own value is null.
            TextViewBindingAdapter.setText(this.tertiaryView, detailsPresenterPreDiscountedPrice);
            this.tertiaryView.setVisibility(detailsPresenterPreDiscountedPriceIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.quaternaryView, detailsPresenterDiscountedPrice);
            this.quaternaryView.setVisibility(detailsPresenterDiscountedPriceIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.quinaryView, detailsPresenterQuantityString);
        }
        // The strike-through on tertiaryView depends on no data, so it is applied only on a full
        // invalidation (0x2), such as the constructor's first pass. setOrderDetails sets only 0x1
        // and leaves it unchanged.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setStrikeThrough(this.tertiaryView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
