/*
 * Abstract binding for a page that holds a toolbar and a RecyclerView and is bound to a
 * RewardsHistoryViewModel. The static inflate methods inflate LayoutIds.recyclerPage and return
 * the concrete binding typed as this class.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.rewardhistory.ui.RewardsHistoryViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class RecyclerPageBinding extends ViewDataBinding {


    protected RewardsHistoryViewModel mViewModel;
    @NonNull
    public final SecondaryToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Subclasses pass the views they found in the inflated layout, and both are kept as non-null
     * final fields.
     */
    protected RecyclerPageBinding(Object bindingComponent, View root, int localFieldCount
        , SecondaryToolbar toolbar
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable RewardsHistoryViewModel viewModel);

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the page layout into root, attaching it only when attachToRoot
        // is true, and returns the binding typed as this class.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerPage, root, attachToRoot, component);
    }
}
