/*
 * Holds the TitleItem variable that ItemBinding's setItem writes and its executeBindings reads;
 * the constructor only passes its arguments on to ViewDataBinding.
 */
package com.gallavex.remote_order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.order.item.detail.TitleItem;

public abstract class ItemBindingBase extends ViewDataBinding {

    // variables
    @Nullable
    protected TitleItem mItem;

    protected ItemBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
