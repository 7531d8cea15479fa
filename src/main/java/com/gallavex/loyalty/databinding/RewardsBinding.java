/*
 * Declares the abstract binding for the rewards layout: it keeps a final reference to each view
 * that the layout exposes, plus a view model slot that a concrete subclass manages. Callers get an
 * instance through the static inflate methods, which inflate LayoutIds.fragment_rewards and return
 * the binding created for it. The view model is then passed in through setViewModel, which each
 * subclass implements to decide how the views are rebound.
 */
package com.gallavex.loyalty.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.rewards.presentation.RewardsViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public abstract class RewardsBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns this field, so it stays null until a subclass sets it;
     * subclasses read it when they bind.
     */
    protected RewardsViewModel viewModel;
    public final FrameLayout mContainer;
    public final PrimaryToolbar mToolbar;
    public final ConstraintLayout cardContainer;
    public final ImageView logoImage;
    public final FrameLayout headerContainer;
    public final TextView pointsCaption;
    public final ConstraintLayout summaryContainer;
    public final FrameLayout pointsContainer;
    public final TextView pointsTitle;
    public final ConstraintLayout historyContainer;
    public final FrameLayout rewardsContainer;
    public final TextView pointsValue;
    public final ImageView iconMiddle;
    public final TextView pointsSubtitle;
    public final ImageView iconBottom;
    public final View dividerBottom;
    public final ConstraintLayout emptyContainer;
    public final FrameLayout loadingContainer;
    public final TextView emptyText;
    public final View dividerEnd;
    public final TextView errorText;
    public final View dividerRight;
    public final TextView retryText;
    public final TextView footerText;
    public final View footerDivider;
    public final View dividerLeft;
    public final FrameLayout bottomContainer;
    public final TextView closeText;
    public final ImageView closeIcon;
    public final View dividerMiddle;
    public final View dividerTop;

    /**
     * Receives every view already found in the inflated hierarchy and stores each one in its final
     * field. The parameter order differs from the field order, so a new view has to be added both
     * to this signature and to the assignments below.
     */
    protected RewardsBinding(
        final Object component,
        final View view,
        final int id,
        final FrameLayout mContainer,
        final ConstraintLayout cardContainer,
        final View dividerTop,
        final View dividerMiddle,
        final View dividerBottom,
        final View dividerLeft,
        final View dividerRight,
        final View dividerEnd,
        final FrameLayout headerContainer,
        final PrimaryToolbar mToolbar,
        final ImageView logoImage,
        final ImageView iconMiddle,
        final ImageView iconBottom,
        final FrameLayout pointsContainer,
        final TextView pointsTitle,
        final TextView pointsSubtitle,
        final TextView pointsCaption,
        final TextView pointsValue,
        final ConstraintLayout summaryContainer,
        final ConstraintLayout historyContainer,
        final FrameLayout rewardsContainer,
        final ConstraintLayout emptyContainer,
        final TextView emptyText,
        final FrameLayout loadingContainer,
        final TextView errorText,
        final TextView retryText,
        final TextView footerText,
        final View footerDivider,
        final FrameLayout bottomContainer,
        final ImageView closeIcon,
        final TextView closeText) {
        // The superclass must be initialised before any field is stored. The int is forwarded as
        // ViewDataBinding's count of observable slots.
        super(component, view, id);
        this.mContainer = mContainer;
        this.cardContainer = cardContainer;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.dividerEnd = dividerEnd;
        this.headerContainer = headerContainer;
        this.mToolbar = mToolbar;
        this.logoImage = logoImage;
        this.iconMiddle = iconMiddle;
        this.iconBottom = iconBottom;
        this.pointsContainer = pointsContainer;
        this.pointsTitle = pointsTitle;
        this.pointsSubtitle = pointsSubtitle;
        this.pointsCaption = pointsCaption;
        this.pointsValue = pointsValue;
        this.summaryContainer = summaryContainer;
        this.historyContainer = historyContainer;
        this.rewardsContainer = rewardsContainer;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.loadingContainer = loadingContainer;
        this.errorText = errorText;
        this.retryText = retryText;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.bottomContainer = bottomContainer;
        this.closeIcon = closeIcon;
        this.closeText = closeText;
    }

    /**
     * Inflates the rewards layout with an explicit binding component and casts the result.
     * attachToRoot follows LayoutInflater rules, so with true the new hierarchy is added to root.
     * The cast throws ClassCastException if the layout's binding is not a RewardsBinding.
     */
    @Deprecated
    public static RewardsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (RewardsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_rewards, root, attachToRoot, component);
    }

    /**
     * Same as the overload above, but it supplies DataBindingUtil's default component, so the
     * caller does not need a component of its own.
     */
    public static RewardsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return RewardsBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each concrete binding decides how storing a new view model marks its views for a rebind.
     */
    public abstract void setViewModel(RewardsViewModel viewModel);

}
