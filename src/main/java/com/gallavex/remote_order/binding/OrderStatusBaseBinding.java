/*
 * Abstract base that keeps the views of the order status layout (image views, cards, texts and a
 * divider) and a nullable SubCategoryProductItem view model that a data binding subclass fills and
 * reads. The constructor passes the binding component, root and observed field count to
 * ViewDataBinding. It then assigns each of the sixteen view fields exactly once.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.customisation.SubCategoryProductItem;

public abstract class OrderStatusBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdCard;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final TextView descriptionText;
    /**
     * footerCard, contentCard and actionCard lack the non-null marker the other view fields carry,
     * so code reading them should not assume they are present.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout footerCard;
    // variables
    @Nullable
    protected SubCategoryProductItem viewModel;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final android.widget.ImageView thirdIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout contentCard;
    public final androidx.constraintlayout.widget.ConstraintLayout actionCard;
    @NonNull
    public final android.widget.ImageView actionIcon;

    /**
     * Parameter order follows the assignments below, not the order in which the fields are
     * declared, so a subclass must pass views in this sequence. Swapping two views of the same
     * type, such as two ConstraintLayout cards, would still compile but would bind the wrong view.
     */
    protected OrderStatusBaseBinding(Object _bindingComponent, View root, int localFieldCount
            , android.widget.ImageView iconImage
            , androidx.constraintlayout.widget.ConstraintLayout firstCard
            , androidx.constraintlayout.widget.ConstraintLayout secondCard
            , androidx.constraintlayout.widget.ConstraintLayout thirdCard
            , TextView titleText
            , View divider
            , android.widget.ImageView arrowImage
            , TextView descriptionText
            , androidx.constraintlayout.widget.ConstraintLayout footerCard
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , android.widget.ImageView thirdIcon
            , androidx.constraintlayout.widget.ConstraintLayout contentCard
            , androidx.constraintlayout.widget.ConstraintLayout actionCard
            , android.widget.ImageView actionIcon
    ) {
        super(_bindingComponent, root, localFieldCount
        );
        this.iconImage = iconImage;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.titleText = titleText;
        this.divider = divider;
        this.arrowImage = arrowImage;
        this.descriptionText = descriptionText;
        this.footerCard = footerCard;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.thirdIcon = thirdIcon;
        this.contentCard = contentCard;
        this.actionCard = actionCard;
        this.actionIcon = actionIcon;
    }
}
