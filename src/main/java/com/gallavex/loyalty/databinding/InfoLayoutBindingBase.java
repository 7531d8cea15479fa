/*
 * Abstract data-binding base that keeps final references to ten views of one layout, plus a
 * TransactionPreview view model for subclasses to bind. Subclasses locate the views, hand them to
 * the constructor, and later read viewModel to fill them.
 */
package com.gallavex.loyalty.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transactions.model.TransactionPreview;

public abstract class InfoLayoutBindingBase extends ViewDataBinding {

    public final TextView descriptionText;
    public final ImageView iconView;
    public final TextView labelText;
    public final TextView pointsText;
    public final LinearLayout pointsContainer;
    public final TextView valueText;
    public final LinearLayout valueContainer;
    public final LinearLayout descriptionContainer;
    public final TextView footerText;
    public final TextView footerLabel;

    /**
     * The parameter order differs from the field order. A subclass must pass each view in exactly
     * this position: swapping two arguments of the same type would still compile but bind values
     * to the wrong view.
     */
    protected InfoLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, TextView valueText, LinearLayout descriptionContainer, TextView labelText, TextView pointsText, LinearLayout pointsContainer, TextView descriptionText, ImageView iconView, LinearLayout valueContainer, TextView footerText, TextView footerLabel) {
        super(bindingComponent, root, localFieldCount);
        this.valueText = valueText;
        this.descriptionContainer = descriptionContainer;
        this.labelText = labelText;
        this.pointsText = pointsText;
        this.pointsContainer = pointsContainer;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.valueContainer = valueContainer;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
    }

    protected TransactionPreview viewModel;

}
