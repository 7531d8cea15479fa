/*
 * Holds typed references to the thirteen child views of the cart item layout and its
 * ConstraintLayout root. Callers either call inflate, which hands the new root to bind, or call
 * bind on an existing view tree. bind looks up each child by ID in a fixed order and returns an
 * instance only when every child is found. All fields are final and set once in the private
 * constructor, so an instance always points at the tree it was built from.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.IconLabel;
import com.gallavex.ui.common.InfoBanner;

public final class CartItemBinding implements ViewBinding {

    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final IconLabel infoLabel;
    @NonNull
    public final InfoBanner messageBanner;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView statusText;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private CartItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container
            , @NonNull ImageButton closeButton
            , @NonNull TextView titleText
            , @NonNull Button actionButton
            , @NonNull ImageButton menuButton
            , @NonNull IconLabel infoLabel
            , @NonNull InfoBanner messageBanner
            , @NonNull TextView subtitleText
            , @NonNull TextView priceText
            , @NonNull LinearLayout detailsContainer
            , @NonNull TextView quantityText
            , @NonNull TextView totalText
            , @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.infoLabel = infoLabel;
        this.messageBanner = messageBanner;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailsContainer = detailsContainer;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so that parent still supplies layout parameters, then adds
     * the root to parent itself. The returned root is therefore the inflated layout, not parent.
     * Passing attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cartItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View rootView) {
        // After each assignment, id holds the ID of the lookup in progress, so after a break it
        // names the view that was missing. Because lookups run in the order below, the first
        // missing view is the one reported.
        int id;
        // Every failed lookup breaks out of this labelled block to the error path below. Control
        // can only leave the block normally through the return at its end.
        missingId:
        {
            id = ViewIds.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.menuButton;
            ImageButton menuButton = rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }

            id = ViewIds.infoLabel;
            IconLabel infoLabel = rootView.findViewById(id);
            if (infoLabel == null) {
                break missingId;
            }

            id = ViewIds.messageBanner;
            InfoBanner messageBanner = rootView.findViewById(id);
            if (messageBanner == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.priceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.detailsContainer;
            LinearLayout detailsContainer = rootView.findViewById(id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = ViewIds.quantityText;
            TextView quantityText = rootView.findViewById(id);
            if (quantityText == null) {
                break missingId;
            }

            id = ViewIds.totalText;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new CartItemBinding((ConstraintLayout) rootView, container, closeButton, titleText, actionButton, menuButton, infoLabel, messageBanner, subtitleText, priceText, detailsContainer, quantityText, totalText, statusText);
        }
        // getResourceName turns the numeric ID into its resource name, so the exception message
        // names the missing view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
