/*
 * Abstract data binding base that only holds a nullable Category item, which subclasses such as
 * ProductInfoBinding set through setItem.
 */
package com.gallavex.remote_order.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.menu.model.Category;

public abstract class ProductItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected Category item;

    protected ProductItemBinding(Object _bindingComponent, View root, int localFieldCount
    ) {
        super(_bindingComponent, root, localFieldCount
        );
    }
}
