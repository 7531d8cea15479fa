/*
 * Binds a CampaignItem to two text views: the name goes to labelText and the value, as text, to
 * countText. setData or setVariable stores the item and sets bit 0x1, invalidateAll sets bit 0x2,
 * and either bit makes executeBindings copy the fields into the views on the next rebind. The
 * flags are only touched under the object's lock.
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

import app.transactions.model.CampaignItem;
import com.gallavex.loyalty.BindingIds;

public class PointsBinding extends LoyaltyViewBinding  {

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


    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public PointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views in slot order: root at 0, labelText at 1, countText at 2, as
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);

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
            // Assigns rather than ORs, so a pending 0x1 bit is dropped, but 0x2 alone still passes
            // the 0x3 test in executeBindings and every view is refreshed.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the campaignItem id is accepted; any other id changes nothing and returns false.
        if (BindingIds.campaignItem == variableId) {
            setData((CampaignItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CampaignItem data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.campaignItem);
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
            // Copying and clearing in one locked step means a setData that runs after this point
            // sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String data$value = null;

        CampaignItem data = this.data;
        java.lang.String dataValueToString = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no item both locals stay null and both views get null text. Example: a value of
            // 150 gives countText "150"; a null value gives null, not "null".
            if (data != null) {
                // read data.value
                java.lang.Integer dataValue = data.getValue();
                // read data.name
                data$value = data.getName();


                // read data.value.toString()
                dataValueToString = (dataValue) != null ? dataValue.toString() : null;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, data$value);
            TextViewBindingAdapter.setText(this.countText, dataValueToString);
        }
    }
}
