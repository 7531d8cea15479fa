/*
 * Base binding for an order details block. It gives subclasses the mDetailsPresenter field for an
 * OrderSummaryItem, plus references to a title, a frame, an IconLabel and five text views named
 * primary through quinary. Subclasses find those views and pass them to the constructor. The
 * constructor forwards the component, root and variable count to ViewDataBinding before storing
 * the views.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.order_details.presentation.binding.summary.OrderSummaryItem;
import com.gallavex.ui.common.IconLabel;

public abstract class AbstractOrderDetailsBinding extends ViewDataBinding {
    protected OrderSummaryItem mDetailsPresenter;

    // views
    public final TextView tertiaryView;
    public final FrameLayout frameLayout;
    public final TextView quaternaryView;
    public final IconLabel iconLabel;
    public final TextView primaryView;
    public final TextView quinaryView;
    public final TextView secondaryView;
    public final TextView titleView;

    // constructor
    protected AbstractOrderDetailsBinding(final Object component, final View root,
                                          final int variableCount,
                                          final TextView titleView,
                                          final FrameLayout frameLayout,
                                          final IconLabel iconLabel,
                                          final TextView primaryView,
                                          final TextView secondaryView,
                                          final TextView tertiaryView,
                                          final TextView quaternaryView,
                                          final TextView quinaryView) {
        // Views arrive in parameter order (title, frame, icon label, then primary to quinary),
        // which differs from the field order above; because six arguments share the TextView type,
        // passing two in the wrong order would compile but put text in the wrong view.
        super(component, root, variableCount);
        this.titleView = titleView;
        this.frameLayout = frameLayout;
        this.iconLabel = iconLabel;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
        this.quinaryView = quinaryView;
    }
}
