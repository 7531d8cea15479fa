/*
 * Binds a TransactionPreview to a summary layout of six text views: two labels, a formatted
 * purchase value, a date, a date label and a loyalty figure. The constructor locates views through
 * mapBindings and the static id table, then calls invalidateAll. setViewModel, also reached
 * through setVariable, stores the model and raises a dirty bit. executeBindings takes and clears
 * dirtyFlags under the lock, then pushes values to the views. dirtyFlags is shared by these
 * methods and is only read or written inside synchronized blocks.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.ToolbarConfig;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.rewardhistory.ui.RewardBindingAdapters;

import app.transactions.model.TransactionPreview;

public class PointsSummaryBinding2 extends InfoLayoutBindingBase {
    private static final IncludedLayouts includes = null;
    /**
     * Maps four layout ids to binding slots 7 to 10. The other slots of the 11 are found through
     * the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means a new view model was set and bit 2 means a full refresh was requested.
     * executeBindings acts when either is present (mask 3).
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.icon_view, 7);
        sViewsWithIds.put(ViewIds.points_container, 8);
        sViewsWithIds.put(ViewIds.description_container, 9);
        sViewsWithIds.put(ViewIds.value_container, 10);
    }

    public PointsSummaryBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        11,
                        includes,
                        sViewsWithIds));
    }

    private PointsSummaryBinding2(DataBindingComponent bindingComponent, View view,
                                  Object[] bindings) {
        // localFieldCount is 0 because this binding observes no LiveData or observable fields,
        // which is why onFieldChange always returns false.
        super(bindingComponent, view, 0,
                (TextView) bindings[4], (LinearLayout) bindings[9], (TextView) bindings[3],
                (TextView) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[1],
                (ImageView) bindings[7], (LinearLayout) bindings[10],
                (TextView) bindings[6], (TextView) bindings[5]);
        // Starts with every bit set, so hasPendingBindings reports true until invalidateAll, at
        // the end of the constructor, narrows it to the refresh bit.
        this.dirtyFlags = -1;

        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.pointsText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model bit is replaced by the refresh bit. Mask
            // 3 in executeBindings still rebinds everything.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the transaction variable id is handled. Any other id changes nothing and returns
        // false, so the caller can tell it was not accepted.
        if (BindingIds.transaction == variableId) {
            setViewModel((TransactionPreview) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(TransactionPreview viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.transaction);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen together under the lock, so a change arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionPreview viewModel = this.viewModel;
        String loyaltyValueText = null;
        // Nonzero when bit 1 or bit 2 is pending. For example, flags 2 after invalidateAll gives j
        // = 2, and flags 0 gives j = 0, which skips all view updates.
        long j = dirtyFlags & 3;

        String spentLabel;
        String pointsLabel;
        String transactionDate;
        String dateLabel;
        String purchaseValueText;
        if (j != 0) {
            Integer loyaltyValue;
            Double purchaseValue;
            // A null model leaves every value null, so the plain text views get null text.
            if (viewModel != null) {
                spentLabel = viewModel.getSpentLabel();
                pointsLabel = viewModel.getPointsLabel();
                loyaltyValue = viewModel.getLoyaltyValue();
                transactionDate = viewModel.getTransactionDate();
                dateLabel = viewModel.getDateLabel();
                purchaseValue = viewModel.getPurchaseValue();
            } else {
                spentLabel = null;
                pointsLabel = null;
                loyaltyValue = null;
                transactionDate = null;
                purchaseValue = null;
                dateLabel = null;
            }
            // A null loyalty value stays null; otherwise, for example, 250 becomes "250".
            if (loyaltyValue != null) {
                loyaltyValueText = loyaltyValue.toString();
            }
            // The purchase value is formatted through a string resource even when it is null, with
            // the Double as the only format argument.
            purchaseValueText = this.valueText.getResources().getString(ToolbarConfig.purchase_value_format, new Object[]{purchaseValue});
        } else {
            spentLabel = null;
            loyaltyValueText = null;
            pointsLabel = null;
            transactionDate = null;
            dateLabel = null;
            purchaseValueText = null;
        }
        if (j != 0) {
            // The pairings are not one-to-one by name: pointsText receives the transaction date
            // via bindDate, descriptionText the date label, footerText the loyalty figure via
            // bindAmount, and footerLabel the points label.
            TextViewBindingAdapter.setText(this.valueText, purchaseValueText);
            TextViewBindingAdapter.setText(this.labelText, spentLabel);
            RewardBindingAdapters.bindDate(this.pointsText, transactionDate);
            TextViewBindingAdapter.setText(this.descriptionText, dateLabel);
            RewardBindingAdapters.bindAmount(this.footerText, loyaltyValueText);
            TextViewBindingAdapter.setText(this.footerLabel, pointsLabel);
        }
    }
}
