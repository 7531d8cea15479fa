/*
 * Abstract base for layouts with a secondary toolbar, its title text and a divider, plus a
 * nullable SubCategoryProductsViewModel that subclasses set through setViewModel. inflate uses the
 * default data binding component and returns whichever concrete binding inflateInternal builds for
 * the toolbar layout.
 */
package com.gallavex.remote_order.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.menu.presentation.subcategoryProduct.SubCategoryProductsViewModel;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.gallavex.ui.common.toolbar.SecondaryToolbar toolbar;
    // variables
    @Nullable
    protected SubCategoryProductsViewModel viewModel;

    protected ToolbarLayoutBinding(Object _bindingComponent, View root, int localFieldCount
            , android.widget.TextView title
            , android.view.View divider
            , com.gallavex.ui.common.toolbar.SecondaryToolbar toolbar
    ) {
        super(_bindingComponent, root, localFieldCount
        );
        this.title = title;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    public static ToolbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarLayoutBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the layout's binding to extend ToolbarLayoutBinding; any other binding
        // class throws ClassCastException here.
        return (ToolbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbarLayout, root, attachToRoot, component);
    }

    /**
     * SubcategoryProductBinding implements this by storing the model, setting its dirty bit and
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable SubCategoryProductsViewModel viewModel);
}
