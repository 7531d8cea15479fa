/*
 * Declares the view references and the view-model variable for the order-confirmation layout, plus
 * static inflate helpers that build the binding from LayoutIds.confirmOrder. The constructor only
 * stores the views it is given. ConfirmOrderBinding supplies them from the array filled by
 * mapBindings and implements setViewModel to mark the model dirty and rebind. The fields are
 * public and final, so callers can reach any view directly but cannot replace it.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderViewModel;
import com.gallavex.ui.common.Button;

public abstract class ConfirmOrderBindingBase extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, by the constructor, from the argument of the same
     * name.
     */
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ConstraintLayout containerContent;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final CoordinatorLayout layoutCoordinator;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final View viewSpacer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView listItems;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView textOrderStatus;
    @NonNull
    public final TextView textDetails;
    @NonNull
    public final TextView textTotal;
    @NonNull
    public final FrameLayout frameFooter;
    @NonNull
    public final TextView textPickupTime;
    @NonNull
    public final TextView textCharge;
    @NonNull
    public final com.gallavex.ui.common.TextView textStatus;
    @NonNull
    public final TextView textNote;
    @NonNull
    public final TextView textSpecialRequests;
    @NonNull
    public final View viewFooterDivider;
    @NonNull
    public final View viewHeaderDivider;
    // variables
    @Nullable
    protected ConfirmOrderViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed-source slots the subclass uses;
     * ConfirmOrderBinding passes 5. The remaining arguments are stored unchanged into the public
     * fields, in parameter order.
     */
    protected ConfirmOrderBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull TextView textTitle, @NonNull ConstraintLayout containerContent,
        @NonNull ImageView imageIcon, @NonNull TextView textSubtitle, @NonNull View dividerTop,
        @NonNull CoordinatorLayout layoutCoordinator, @NonNull Button buttonSubmit, @NonNull View viewSpacer,
        @NonNull FrameLayout frameContainer, @NonNull RecyclerView listItems, @NonNull View viewDivider,
        @NonNull MapView mapView, @NonNull TextView textOrderStatus, @NonNull TextView textDetails,
        @NonNull TextView textTotal, @NonNull FrameLayout frameFooter, @NonNull TextView textPickupTime,
        @NonNull TextView textCharge, @NonNull com.gallavex.ui.common.TextView textStatus, @NonNull TextView textNote,
        @NonNull TextView textSpecialRequests, @NonNull View viewFooterDivider, @NonNull View viewHeaderDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.containerContent = containerContent;
        this.imageIcon = imageIcon;
        this.textSubtitle = textSubtitle;
        this.dividerTop = dividerTop;
        this.layoutCoordinator = layoutCoordinator;
        this.buttonSubmit = buttonSubmit;
        this.viewSpacer = viewSpacer;
        this.frameContainer = frameContainer;
        this.listItems = listItems;
        this.viewDivider = viewDivider;
        this.mapView = mapView;
        this.textOrderStatus = textOrderStatus;
        this.textDetails = textDetails;
        this.textTotal = textTotal;
        this.frameFooter = frameFooter;
        this.textPickupTime = textPickupTime;
        this.textCharge = textCharge;
        this.textStatus = textStatus;
        this.textNote = textNote;
        this.textSpecialRequests = textSpecialRequests;
        this.viewFooterDivider = viewFooterDivider;
        this.viewHeaderDivider = viewHeaderDivider;
    }

    /**
     * ConfirmOrderBinding implements this by storing the model, setting bit 0x20 and requesting a
     * rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable ConfirmOrderViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil; with attachToRoot set to true, the new
     * views are added to root.
     */
    @NonNull
    public static ConfirmOrderBindingBase inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes that the binding inflateInternal creates for LayoutIds.confirmOrder is a
     * ConfirmOrderBindingBase; if it is not, a ClassCastException is thrown.
     */
    @Deprecated
    @NonNull
    public static ConfirmOrderBindingBase inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ConfirmOrderBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.confirmOrder, root, attachToRoot, component);
    }
}
