/*
 * Abstract base for data-binding classes that show a ProductItem; it keeps the bound item in a
 * protected field that subclasses assign and read.
 */
package com.gallavex.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.transactions.model.ProductItem;

public abstract class PointsBaseBinding extends ViewDataBinding {


    protected PointsBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    protected ProductItem data;
}
