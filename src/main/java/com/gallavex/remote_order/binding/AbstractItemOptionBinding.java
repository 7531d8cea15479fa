/*
 * Base binding for an item option row: it gives subclasses the mOption field for a PlaceholderItem
 * and passes its setup arguments unchanged to ViewDataBinding.
 */
package com.gallavex.remote_order.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.order.item.detail.PlaceholderItem;

public abstract class AbstractItemOptionBinding extends ViewDataBinding {
    protected PlaceholderItem mOption;
    protected AbstractItemOptionBinding(final Object component, final View root, final int variableCount) {
        super(component, root, variableCount);
    }
}
