/*
 * Describes the binding for a list screen built from LayoutIds.order_list. It exposes its
 * RecyclerView, progress bar and toolbar, and keeps an OrderSummaryViewModel that subclasses store
 * through setViewModel. The static inflate methods create the concrete binding for callers.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.order.summary.OrderSummaryViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class OrderListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final SecondaryToolbar toolbar;
    protected OrderSummaryViewModel mViewModel;

    protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, ProgressBar progressBar, SecondaryToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(OrderSummaryViewModel ViewModel);

    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while LayoutIds.order_list inflates to an OrderListBinding, and a
        // mismatch throws ClassCastException.
        return (OrderListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.order_list, root, attachToRoot, component);
    }
}
