/*
 * Binds a SubCategoryProductItem to a product row. The item's deposit text, sold-out text and
 * count, and its MasterProduct's name, description, product list and unavailable flag, drive texts
 * and visibilities. Taps on two icons go through onItemClick to the item's increment or decrement
 * callback. It follows the same dirty-bit cycle as the other bindings here: setItem sets 0x1,
 * invalidateAll sets 0x2, and executeBindings clears both under the lock, attaches listeners only
 * when 0x2 is set and updates views when either bit is set.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.menu.binding.MenuBindings;
import com.gallavex.remote_order.customisation.SubCategoryProductItem;

import app.menu.model.MasterProduct;
import app.menu.model.MenuProduct;

import java.util.List;

public class OrderItemBinding extends OrderStatusBaseBinding implements IndexedClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views the base binding does not hold are kept here; the constructor fills them from slots
     * 12, 11, 0, 14 and 3.
     */
    @NonNull
    private final ConstraintLayout detailsLayout;
    @NonNull
    private final FrameLayout priceContainer;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText3;
    @NonNull
    private final TextView subtitleText;
    /**
     * Index 1 listener, attached to arrowImage; its taps run the item's decrement callback.
     */
    private final View.OnClickListener onPrimaryClick;
    /**
     * Index 2 listener, attached to iconImage; its taps run the item's increment callback.
     */
    private final View.OnClickListener onSecondaryClick;
    private long mDirtyFlags;

    static {
        // Six layout pieces are found by id and placed in slots 15 to 20; the other slots of the
        // 21 come from binding tags.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.orderItemContentLayout, 15);
        OrderItemBinding.sViewsWithIds.put(ViewIds.orderItemTopLayout, 16);
        OrderItemBinding.sViewsWithIds.put(ViewIds.orderItemMiddleLayout, 17);
        OrderItemBinding.sViewsWithIds.put(ViewIds.orderItemInfoText, 18);
        OrderItemBinding.sViewsWithIds.put(ViewIds.orderItemLabelText, 19);
        OrderItemBinding.sViewsWithIds.put(ViewIds.orderItemDivider, 20);
    }

    public OrderItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, OrderItemBinding.sIncludes, OrderItemBinding.sViewsWithIds));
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
            // Overwriting with 0x2 drops a pending 0x1 harmlessly, since 0x2 alone makes
            // executeBindings rebind everything from the current item.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean r8_1 = false;
        // Only BR.item is handled; any other id returns false.
        if (BR.item == variableId) {
            setItem(((SubCategoryProductItem) value));
            r8_1 = true;
        }
        return r8_1;
    }

    @Override
    public final void onItemClick(final int displayedIndex, final View view) {
        // Case 2 runs getIncrement and case 1 runs getDecrement, and neither passes the item or
        // the view along. A null item, a null callback or any other index does nothing.
        switch (displayedIndex) {
            case 2: {
                SubCategoryProductItem vm = this.viewModel;
                if ((vm == null ? false : true)) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> callback_1 = vm.getIncrement();
                    boolean isCallbackNotNull = (callback_1 == null ? false : true);
                    if (isCallbackNotNull) {
                        kotlin.Unit result_1 = callback_1.invoke();
                    }
                }
                break;
            }
            case 1: {
                SubCategoryProductItem vm = this.viewModel;
                if ((vm == null ? false : true)) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> callback_2 = vm.getDecrement();
                    boolean isCallbackNotNull = (callback_2 == null ? false : true);
                    if (isCallbackNotNull) {
                        kotlin.Unit result_2 = callback_2.invoke();
                    }
                }
                break;
            }
        }
    }

    public void setItem(@Nullable final SubCategoryProductItem item) {
        // The item field is written outside the lock. ORing in 0x1 keeps a pending 0x2, so the
        // listeners are still attached on the next bind.
        this.viewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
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
            n = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The item is read once, so all derived values come from the same object.
        final SubCategoryProductItem item = this.viewModel;
        final long itemDirty = n & 0x3L;
        String depositText;
        String soldOutText;
        boolean singleProduct;
        boolean available;
        String description;
        int depositVisibility;
        int unavailableVisibility;
        boolean unavailable;
        String displayName;
        String countText;
        int descriptionVisibility;
        if (itemDirty != 0L) {
            Integer count;
            MasterProduct masterProduct;
            // A null item leaves every value null or false. The deposit card, description, price
            // container and details layout then hide, and the price row hides because a null
            // product list counts as size 0. thirdCard still gets available as true, because only
            // an explicit unavailable flag makes it false.
            if (item != null) {
                depositText = item.getDepositText();
                count = item.getCount();
                soldOutText = item.getSoldOutStr();
                masterProduct = item.getMasterProduct();
            } else {
                depositText = null;
                count = null;
                soldOutText = null;
                masterProduct = null;
            }
            // firstCard hides with visibility 8 only when the deposit text is null; an empty
            // string still shows it.
            final boolean noDeposit = depositText == null;
            if (itemDirty != 0L) {
                n |= (noDeposit ? 0x80L : 0x40L);
            }
            // A count of 2 becomes "2"; a null count leaves the text null.
            countText = (count != null ? count.toString() : null);
            boolean productUnavailable;
            List<MenuProduct> products;
            String productDescription;
            if (masterProduct != null) {
                productUnavailable = masterProduct.getUnavailable();
                displayName = masterProduct.getDisplayName();
                products = masterProduct.getProducts();
                productDescription = masterProduct.getProductDescription();
            } else {
                productUnavailable = false;
                productDescription = null;
                displayName = null;
                products = null;
            }
            depositVisibility = (noDeposit ? 8 : 0);
            unavailable = productUnavailable;
            // available and unavailable are always opposites of the product's flag. Without a
            // MasterProduct the flag is false, so the product counts as available.
            available = !productUnavailable;
            // Emptiness is tested on the untrimmed text. A description of only spaces keeps
            // subtitleText visible but shows empty text after trimming, while "  Large  " is shown
            // as "Large".
            final boolean noDescription = productDescription == null;
            if ((n & 0x3L) != (0x0L)) {
                n |= (unavailable ? 0x8L : 0x4L);
            }
            if ((n & 0x3L) != (0x0L)) {
                n |= (noDescription ? 0x20L : 0x10L);
            }
            final int size = (products != null ? products.size() : 0);
            description = (productDescription != null ? productDescription.trim() : null);
            // Unlike the deposit card, these containers are shown (0) only when the product is
            // unavailable and are hidden (8) otherwise.
            unavailableVisibility = (unavailable ? 0 : 8);
            descriptionVisibility = (noDescription ? 8 : 0);
            // An empty or null product list gives size 0, so singleProduct is false.
            singleProduct = size == 1;
            if ((n & 0x3L) != (0x0L)) {
                n |= (singleProduct ? 0x200L : 0x100L);
            }
        } else {
            depositText = null;
            descriptionVisibility = 0;
            singleProduct = false;
            unavailableVisibility = 0;
            depositVisibility = 0;
            available = false;
            soldOutText = null;
            description = null;
            countText = null;
            displayName = null;
            unavailable = false;
        }
        final long itemDirtyAfterFlags = n & 0x3L;
        int priceRowVisibility;
        if (itemDirtyAfterFlags != 0L) {
            // The price row is only shown for an available product with exactly one variant
            final boolean showPriceRow = singleProduct && available;
            if (itemDirtyAfterFlags != 0L) {
                n |= (showPriceRow ? 0x800L : 0x400L);
            }
            // An available product with one entry in its list gets 0 and the row shows; the same
            // product with two entries, or an unavailable one, gets 8.
            priceRowVisibility = (showPriceRow ? 0 : 8);
        } else {
            priceRowVisibility = 0;
        }
        // Listeners are attached before the view updates and only on a full invalidate; a setItem
        // on its own (n = 0x1) skips this block.
        if ((n & 0x2L) != (0x0L)) {
            iconImage.setOnClickListener(onSecondaryClick);
            arrowImage.setOnClickListener(onPrimaryClick);
        }
        if ((n & 0x3L) != (0x0L)) {
            // firstCard follows the deposit text and titleText shows it. titleText3 shows the
            // sold-out text, secondText shows the display name and thirdText shows the count.
            firstCard.setVisibility(depositVisibility);
            MenuBindings.setVisibleOrGone(thirdCard, available);
            TextViewBindingAdapter.setText(titleText, depositText);
            priceContainer.setVisibility(unavailableVisibility);
            detailsLayout.setVisibility(unavailableVisibility);
            TextViewBindingAdapter.setText(titleText3, soldOutText);
            subtitleText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(subtitleText, description);
            // bindPriceRow receives the whole item, possibly null, before footerCard's visibility
            // is set from the price-row rule.
            MenuBindings.bindPriceRow(footerCard, item);
            footerCard.setVisibility(priceRowVisibility);
            TextViewBindingAdapter.setText(secondText, displayName);
            TextViewBindingAdapter.setText(thirdText, countText);
            // MenuBindings also loads the image and sets the badge. The badge is given
            // unavailable, the reverse of the value thirdCard receives.
            MenuBindings.loadItemImage(thirdIcon, item);
            MenuBindings.setBadgeVisible(actionIcon, unavailable);
        }
    }

    private OrderItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The base constructor receives views by slot: tagged views come from their binding slots
        // and the six id-mapped layouts from slots 15 to 20. Slots 11, 12, 14, 3 and 0 go to this
        // class's own fields below.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[7], (TextView) bindings[6], (View) bindings[20], (ImageView) bindings[8], (TextView) bindings[19], (ConstraintLayout) bindings[4], (TextView) bindings[18], (TextView) bindings[2], (TextView) bindings[9], (ImageView) bindings[1], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[16], (ImageView) bindings[13]);
        // Every bit is set here until invalidateAll narrows the flags to 0x2.
        mDirtyFlags = (-1L);
        iconImage.setTag((Object) null);
        firstCard.setTag((Object) null);
        thirdCard.setTag((Object) null);
        titleText.setTag((Object) null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        priceContainer = (FrameLayout) bindings[11];
        priceContainer.setTag((Object) null);
        detailsLayout = (ConstraintLayout) bindings[12];
        detailsLayout.setTag((Object) null);
        titleText3 = (TextView) bindings[14];
        titleText3.setTag((Object) null);
        subtitleText = (TextView) bindings[3];
        subtitleText.setTag((Object) null);
        arrowImage.setTag((Object) null);
        footerCard.setTag((Object) null);
        secondText.setTag((Object) null);
        thirdText.setTag((Object) null);
        thirdIcon.setTag((Object) null);
        actionIcon.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Both listeners must exist before invalidateAll asks for the first bind, which attaches
        // them.
        onPrimaryClick = new IndexedClickListener(this, 1);
        onSecondaryClick = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }
}
