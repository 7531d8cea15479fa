/*
 * Holds the row's views and the InboxMessage stored by setFormState, for the concrete binding to
 * read; the subclass constructor passes each view from its slot array and all are final.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.loyalty.InboxMessage;

import io.sulek.ssml.SimpleSwipeMenuLayout;

public abstract class SwipeItemBindingBase extends ViewDataBinding {
    public final FrameLayout actionContainer;
    public final LinearLayout actionRow;
    public final FrameLayout iconContainer;
    public final SimpleSwipeMenuLayout swipeMenu;
    public final TextView subtitleView;
    public final TextView titleView;
    protected InboxMessage formModel;
    /**
     * Set from the contentLayout argument, which the subclass takes from slot 5, a view found by
     * id instead of by tag.
     */
    public final LinearLayout mboundView0;

    protected SwipeItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout, TextView titleView, FrameLayout actionContainer, LinearLayout actionRow, FrameLayout iconContainer,
            SimpleSwipeMenuLayout swipeMenu, TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mboundView0 = contentLayout;
        this.titleView = titleView;
        this.actionContainer = actionContainer;
        this.actionRow = actionRow;
        this.iconContainer = iconContainer;
        this.swipeMenu = swipeMenu;
        this.subtitleView = subtitleView;
    }
}
