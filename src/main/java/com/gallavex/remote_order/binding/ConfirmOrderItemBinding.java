/*
 * Binds one ConfirmOrderItem onto a confirm-order row. setItem or setVariable stores the item in
 * the inherited viewModel field, sets dirty bit 0x1 and asks for a rebind, while invalidateAll
 * sets bit 0x2. executeBindings then takes and clears those bits under the object lock, derives
 * text, visibility, colour and icon values from the item, and pushes them to the views when either
 * bit is set. Two IndexedClickListener instances route taps on the title and icon back into
 * onItemClick, which hands the item to its own callback. The constructor maps views and builds
 * both listeners before its invalidateAll asks for the first bind.
 */
package com.gallavex.remote_order.binding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gallavex.remote_order.AppColors;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.RemoteOrderResources;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.cardtype.ViewBindings;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.confirm_order.presentation.recycler.model.ConfirmOrderItem;
import com.gallavex.ui.common.IconLabel;
import com.gallavex.ui.common.InfoBanner;

import app.store.Combo;
import app.order.dto.CreatedOrderItem;

public class ConfirmOrderItemBinding extends ConfirmOrderBaseBinding implements IndexedClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the one view found by id rather than by binding tag, placing it in slot 12 of the
     * array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View backgroundView;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView quantityText;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Index 2 listener, attached to iconImage in executeBindings; its taps reach onItemClick as
     * case 2.
     */
    private final View.OnClickListener secondClickListener;
    /**
     * Index 1 listener, attached to titleText in executeBindings; its taps reach onItemClick as
     * case 1.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full invalidate; zero means nothing is
     * pending. Every read and write is inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        ConfirmOrderItemBinding.sViewsWithIds.put(ViewIds.confirmItemFrame, 12);
    }

    /**
     * mapBindings walks the root and returns 13 view slots, filled from binding tags and from
     * sViewsWithIds, which the private constructor then casts into fields.
     */
    public ConfirmOrderItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, ConfirmOrderItemBinding.sIncludes, ConfirmOrderItemBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setItem, invalidateAll and executeBindings use,
        // so writes made on other threads are seen.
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
            // This replaces the flags rather than ORing into them, so a pending 0x1 is dropped;
            // nothing is lost, because executeBindings treats bit 0x2 on its own as enough to
            // rebind every view from the current item.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean r8_1 = false;
        // Only the confirmOrderItem variable is handled; any other id returns false and leaves the
        // binding unchanged.
        if (BR.confirmOrderItem == variableId) {
            setItem(((ConfirmOrderItem) value));
            r8_1 = true;
        }
        return r8_1;
    }

    @Override
    public final void onItemClick(final int displayedIndex, final View view) {
        // Both indexes pass the current item to its callback, so a tap on the title and a tap on
        // the icon act the same. A null item, a null callback or any other index makes the tap a
        // no-op, and the callback's Unit result is discarded.
        switch (displayedIndex) {
            case 2: {
                ConfirmOrderItem vm = this.viewModel;
                if ((vm == null ? false : true)) {
                    kotlin.jvm.functions.Function1<ConfirmOrderItem, kotlin.Unit> callback = vm.getCallback();
                    boolean isCallbackNotNull = (callback == null ? false : true);
                    if (isCallbackNotNull) {
                        kotlin.Unit result = callback.invoke(vm);
                    }
                }
                break;
            }
            case 1: {
                ConfirmOrderItem vm = this.viewModel;
                if ((vm == null ? false : true)) {
                    kotlin.jvm.functions.Function1<ConfirmOrderItem, kotlin.Unit> callback = vm.getCallback();
                    boolean isCallbackNotNull = (callback == null ? false : true);
                    if (isCallbackNotNull) {
                        kotlin.Unit result = callback.invoke(vm);
                    }
                }
                break;
            }
        }
    }

    public void setItem(@Nullable final ConfirmOrderItem item) {
        // Only the dirty bit is guarded; the field itself is written outside the lock. ORing in
        // 0x1 keeps a pending 0x2 from invalidateAll, so the listeners still get attached.
        this.viewModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers of this binding are told first, then requestRebind asks for executeBindings to
        // run.
        notifyPropertyChanged(BR.confirmOrderItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object obj, final int intObj) {
        // With a local field count of 0, no observable fields are registered, so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long n;
        // The flags are copied and cleared in one locked step. A setItem that arrives during the
        // bind sets fresh bits and asks for another pass instead of being wiped.
        synchronized (this) {
            n = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The item is read once, so every value below comes from the same object even if setItem
        // swaps it mid-bind.
        final ConfirmOrderItem item = viewModel;
        final long itemDirty = n & 0x3L;
        String title;
        String subtitle;
        int checkedVisibility;
        int backgroundColor;
        int subtitleVisibility;
        int labelVisibility;
        int selectableVisibility;
        String label;
        int errorVisibility;
        Drawable checkIcon;
        String description;
        String errorMessage;
        String bannerImage;
        String quantity;
        String detailsText;
        int detailsVisibility;
        if (itemDirty != 0L) {
            Combo details;
            boolean eitherError;
            boolean visible;
            CreatedOrderItem createdOrderItem;
            boolean hasDetails;
            boolean isChecked;
            boolean isSelectable;
            // A null item falls back to null strings and false flags. The row then shows the
            // unchecked icon, hides every conditional view with visibility 8, and takes the
            // inactive background because visible is false.
            if (item != null) {
                details = item.getDetails();
                eitherError = item.hasError();
                title = item.getTitle();
                detailsText = item.getDetailsText();
                visible = item.isVisible();
                subtitle = item.getSubtitle();
                createdOrderItem = item.getItem();
                hasDetails = item.hasDetails();
                description = item.getDescription();
                isChecked = item.isChecked();
                isSelectable = item.isSelectable();
                errorMessage = item.getErrorMessage();
                label = item.getLabel();
            } else {
                label = null;
                details = null;
                eitherError = false;
                title = null;
                detailsText = null;
                visible = false;
                subtitle = null;
                createdOrderItem = null;
                hasDetails = false;
                description = null;
                isChecked = false;
                isSelectable = false;
                errorMessage = null;
            }
            if (itemDirty != 0L) {
                n |= (eitherError ? 0x8L : 0x4L);
            }
            if ((n & 0x3L) != (0x0L)) {
                n |= (hasDetails ? 0x800L : 0x400L);
            }
            if ((n & 0x3L) != (0x0L)) {
                n |= (isChecked ? 0x20L : 0x10L);
                n |= (isChecked ? 0x200L : 0x100L);
            }
            if ((n & 0x3L) != (0x0L)) {
                n |= (isSelectable ? 0x20000L : 0x10000L);
            }
            // The Combo details may be null even when the item is not; the banner then gets a null
            // image URL.
            if (details != null) {
                bannerImage = details.getImageUrl();
            } else {
                bannerImage = null;
            }
            // Throughout this method, 0 is View.VISIBLE and 8 is View.GONE.
            errorVisibility = (eitherError ? 0 : 8);
            final boolean notVisible = !visible;
            final boolean noSubtitle = subtitle == null;
            detailsVisibility = (hasDetails ? 0 : 8);
            // The drawable is chosen by isChecked and loaded through AppCompatResources using the
            // icon view's own context.
            checkIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), isChecked ? RemoteOrderResources.checkedIcon : RemoteOrderResources.uncheckedIcon);
            checkedVisibility = (isChecked ? 0 : 8);
            selectableVisibility = (isSelectable ? 0 : 8);
            final boolean noLabel = label == null;
            if ((n & 0x3L) != (0x0L)) {
                n |= (notVisible ? 0x2000L : 0x1000L);
            }
            if ((n & 0x3L) != (0x0L)) {
                n |= (noSubtitle ? 0x8000L : 0x4000L);
            }
            if ((n & 0x3L) != (0x0L)) {
                n |= (noLabel ? 0x80L : 0x40L);
            }
            // The quantity comes from the nested CreatedOrderItem. A count of 3 becomes the text
            // "3"; a missing item or null count gives null text.
            Integer count = null;
            if (createdOrderItem != null) {
                count = createdOrderItem.getQuantity();
            }
            // An item that is not visible gets the inactive colour, and a visible one gets
            // transparent, so backgroundView draws nothing over the row.
            if (notVisible) {
                backgroundColor = ViewDataBinding.getColorFromResource(backgroundView, AppColors.inactiveBackground);
            } else {
                backgroundColor = ViewDataBinding.getColorFromResource(backgroundView, android.R.color.transparent);
            }
            // The subtitle and label hide only when null; an empty string keeps them visible.
            subtitleVisibility = (noSubtitle ? 8 : 0);
            labelVisibility = (noLabel ? 8 : 0);
            if (count != null) {
                quantity = count.toString();
            } else {
                quantity = null;
            }
        } else {
            // These are placeholders that satisfy Java's definite assignment. With neither bit
            // set, the view-update block below is skipped, so none of them reach a view.
            errorMessage = null;
            quantity = null;
            checkIcon = null;
            selectableVisibility = 0;
            description = null;
            checkedVisibility = 0;
            errorVisibility = 0;
            title = null;
            detailsVisibility = 0;
            label = null;
            subtitle = null;
            detailsText = null;
            bannerImage = null;
            backgroundColor = 0;
            subtitleVisibility = 0;
            labelVisibility = 0;
        }
        // Views take the item's values as wired here: rootLayout follows hasError, subtitleText
        // shows the error message and follows isChecked, noteText shows the title, and titleText
        // shows the description.
        if ((n & 0x3L) != (0x0L)) {
            rootLayout.setVisibility(errorVisibility);
            TextViewBindingAdapter.setText(titleText, description);
            TextViewBindingAdapter.setText(subtitleText, errorMessage);
            subtitleText.setVisibility(checkedVisibility);
            TextViewBindingAdapter.setText(noteText, title);
            // Converters.convertColorToDrawable wraps the colour int in a drawable before it is
            // set as the background.
            ViewBindingAdapter.setBackground(backgroundView, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(quantityText, quantity);
            ImageViewBindingAdapter.setImageDrawable(iconImage, checkIcon);
            infoLabel.setVisibility(detailsVisibility);
            infoBanner.setVisibility(selectableVisibility);
            infoBanner.setBannerImage(bannerImage);
            infoBanner.setBannerDescription(detailsText);
            TextViewBindingAdapter.setText(priceText, subtitle);
            priceText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(totalText, label);
            totalText.setVisibility(labelVisibility);
        }
        // Bit 1 is only set by invalidateAll, so listeners are attached once
        if ((n & 0x2L) != (0x0L)) {
            titleText.setOnClickListener(firstClickListener);
            iconImage.setOnClickListener(secondClickListener);
            // The strike-through on priceText never depends on the item, so it is applied together
            // with the listeners rather than on every item change.
            ViewBindings.setStrikeThrough(priceText, true);
        }
    }

    /**
     * Slot 0 is the root and slot 12 is the frame mapped by id; the other slots hold tagged views.
     * Views handed to the base constructor become inherited fields, and the rest are kept in this
     * class's own fields.
     */
    private ConfirmOrderItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[2], (FrameLayout) bindings[12], (IconLabel) bindings[1], (InfoBanner) bindings[10], (TextView) bindings[5], (TextView) bindings[4]);
        // Every bit is set here until invalidateAll, at the end, narrows the flags to 0x2.
        mDirtyFlags = (-1L);
        // Clearing each view's tag removes the binding markers that mapBindings read.
        rootLayout.setTag((Object) null);
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        noteText.setTag((Object) null);
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag((Object) null);
        backgroundView = (View) bindings[11];
        backgroundView.setTag((Object) null);
        quantityText = (TextView) bindings[3];
        quantityText.setTag((Object) null);
        iconImage = (ImageView) bindings[8];
        iconImage.setTag((Object) null);
        infoLabel.setTag((Object) null);
        infoBanner.setTag((Object) null);
        priceText.setTag((Object) null);
        totalText.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Both listeners must exist before invalidateAll asks for the first bind, which attaches
        // them.
        secondClickListener = new IndexedClickListener(this, 2);
        firstClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
