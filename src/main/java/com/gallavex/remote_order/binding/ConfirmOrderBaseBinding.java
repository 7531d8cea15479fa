/*
 * Abstract base that stores the views of the confirm order layout and a nullable ConfirmOrderItem
 * view model for a data binding subclass. The constructor passes the binding component, root and
 * observed field count to ViewDataBinding, then fills the final view fields once. Only titleText,
 * rootLayout and subtitleText carry a non-null marker.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.confirm_order.presentation.recycler.model.ConfirmOrderItem;
import com.gallavex.ui.common.InfoBanner;

public abstract class ConfirmOrderBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    public final TextView noteText;
    public final android.widget.FrameLayout contentFrame;
    public final com.gallavex.ui.common.IconLabel infoLabel;
    public final InfoBanner infoBanner;
    public final TextView priceText;
    public final TextView totalText;
    // variables
    @Nullable
    protected ConfirmOrderItem viewModel;

    protected ConfirmOrderBaseBinding(Object _bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , TextView titleText
            , TextView subtitleText
            , TextView noteText
            , android.widget.FrameLayout contentFrame
            , com.gallavex.ui.common.IconLabel infoLabel
            , InfoBanner infoBanner
            , TextView priceText
            , TextView totalText
    ) {
        super(_bindingComponent, root, localFieldCount
        );
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.contentFrame = contentFrame;
        this.infoLabel = infoLabel;
        this.infoBanner = infoBanner;
        this.priceText = priceText;
        this.totalText = totalText;
    }
}
