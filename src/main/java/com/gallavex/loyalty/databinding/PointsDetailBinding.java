/*
 * Binds a ProductItem to three text views: name to labelText, quantity to countText and value to
 * scoreText, the numbers converted with toString. setData sets flag 0x1, invalidateAll sets 0x2,
 * and executeBindings reads and clears both under the lock before writing the views.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.transactions.model.ProductItem;
import com.gallavex.loyalty.BindingIds;

public class PointsDetailBinding extends PointsBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView scoreText;


    /**
     * -1 keeps hasPendingBindings true from construction until the first executeBindings call.
     */
    private long dirtyFlags = -1;

    public PointsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots here: the root and the three text views, read by index in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PointsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.scoreText = (TextView) bindings[3];
        this.scoreText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the productItem id is accepted; other ids return false without touching data or the
        // flags.
        if (BindingIds.productItem == variableId) {
            setData((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ProductItem data) {
        // data is the protected field from PointsBaseBinding; setting it redraws nothing by
        // itself, only the rebind requested below does.
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.productItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a concurrent setData from being wiped out: its bit
            // lands after this reset and triggers another pass.
            this.dirtyFlags = 0;
        }
        ProductItem data = this.data;
        java.lang.String productItemNameString = null;
        java.lang.String productItemQuantityInteger = null;
        java.lang.String dataValueToString = null;
        java.lang.Integer productItemQuantityInteger1 = null;
        java.lang.Double dataValue = null;
        java.lang.String dataName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves all three locals null, so every text view is set to null text.
            if (data != null) {
                // read data.name
                dataName = data.getName();
                // read data.quantity
                productItemQuantityInteger1 = data.getQuantity();
                // read data.value
                dataValue = data.getValue();
            }


            // read (data.name) != null ? data.name : null
            productItemNameString = ((dataName) != null) ? dataName : null;
            // read (data.quantity) != null ? data.quantity.toString() : null
            productItemQuantityInteger = (productItemQuantityInteger1) != null ? productItemQuantityInteger1.toString() : null;
            // read (data.value) != null ? data.value.toString() : null
            dataValueToString = (dataValue) != null ? dataValue.toString() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, productItemNameString);
            TextViewBindingAdapter.setText(this.countText, productItemQuantityInteger);
            TextViewBindingAdapter.setText(this.scoreText, dataValueToString);
        }
    }
}
