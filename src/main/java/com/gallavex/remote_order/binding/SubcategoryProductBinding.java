/*
 * Data-binds a SubCategoryProductsViewModel to a toolbar screen with a product list, a clickable
 * container and two text views. The view model's title LiveData, its loading-flag LiveData and its
 * RecyclerViewConfig are registered as observed fields 0, 1 and 2. A change to any of these, or a
 * call to setViewModel or invalidateAll, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads only what the set bits require and updates only the matching views.
 * Clicks on title and container reach onItemClick through IndexedClickListener with indexes 1 and
 * 2.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.menu.category.RecyclerViewConfig;
import com.gallavex.remote_order.menu.presentation.subcategoryProduct.SubCategoryProductsViewModel;

import java.util.Map;

public class SubcategoryProductBinding extends ToolbarLayoutBinding implements com.gallavex.remote_order.click.IndexedClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views listed here are found by ID rather than by binding tag; toolbar lands in slot 5
        // and divider in slot 6 of the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final TextView titleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    /**
     * Bit layout: 0x1 title LiveData, 0x2 loading-flag LiveData, 0x4 RecyclerViewConfig, 0x8
     * viewModel, 0x10 full invalidation. Starting with all bits set makes the first bind pending.
     */
    private long mDirtyFlags = -1L;

    public SubcategoryProductBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10 is set, but every mask in executeBindings includes it, so all views
            // and both click listeners are bound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateLiveDataRegistration or
        // updateRegistration in executeBindings. An unknown ID returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelLoadingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((RecyclerViewConfig) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RecyclerViewConfig ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the config dirty; notifications about single
        // properties return false and are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingFlag(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubCategoryProductsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int index, @NonNull View view) {
        // Index 1 comes from firstClickListener on title, and index 2 from secondClickListener on
        // container. A null view model makes either click a no-op, and any other index is ignored.
        switch (index) {
            case 1: {
                // viewModel
                SubCategoryProductsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProductWebpage();
                }
                break;
            }
            case 2: {
                // viewModel
                SubCategoryProductsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.savePreOrder();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SubCategoryProductsViewModel ViewModel) {
        // Sets bit 0x8, which every mask except the bare 0x10 contains. The next bind therefore
        // re-reads title, loading flag, params map and list config from the new model, but it does
        // not reattach the click listeners.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made during binding schedules a new
        // pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field component allergenText
        String allergenText = null;
        // field component viewModel
        SubCategoryProductsViewModel viewModel = this.viewModel;
        // field component viewModel.title
        LiveData viewModelTitle = null;
        // field component titleText
        String titleTextGetValue = null;
        // field component viewModel.loadingFlag
        LiveData viewModelLoadingFlagData = null;
        boolean viewModelLoadingFlag = false;
        // field component configMap
        Map<String, String> configMap = null;
        // field component config
        RecyclerViewConfig config = null;
        // field component viewModelLoadingFlagInt
        int viewModelLoadingFlagInt = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 covers invalidation, the view model and the title LiveData. Registering a
            // null LiveData removes the previous observer, so switching to a null model stops
            // observing the old title.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTotalPriceText();
                }
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    titleTextGetValue = (String) viewModelTitle.getValue();
                }
            }
            // Mask 0x18 reloads the params map only for a new view model or a full invalidation,
            // because the map is not observed. A missing map or missing key leaves allergenText
            // null.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    configMap = viewModel.paramsMap();
                }
                if (configMap != null) {
                    allergenText = configMap.get("mobileOrderAllergen");
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelLoadingFlagData = viewModel.getHasItemsInCart();
                }
                updateLiveDataRegistration(1, viewModelLoadingFlagData);
                // safeUnbox turns a null LiveData or a null value into false, so the container
                // stays GONE until the flag is true. For example, flags of 0x2 alone after the
                // flag turns true set it VISIBLE.
                viewModelLoadingFlag = ViewDataBinding.safeUnbox(viewModelLoadingFlagData != null ? (Boolean) viewModelLoadingFlagData.getValue() : null);
                // visible while the flag is set, gone otherwise
                if (viewModelLoadingFlag) {
                    dirtyFlags |= 0x40L;
                    viewModelLoadingFlagInt = View.VISIBLE;
                } else {
                    dirtyFlags |= 0x20L;
                    viewModelLoadingFlagInt = View.GONE;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    config = viewModel.getProductListView();
                }
                // Observes the config as local field 2, which is how onChangeViewModel later
                // receives its changes.
                updateRegistration(2, config);
            }
        }
        // Listeners are attached only on full invalidation, which the constructor triggers; they
        // are fixed instances, so later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.title.setOnClickListener(firstClickListener);
            this.container.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // title is the base class's toolbar text view and shows the params map value. The
            // LiveData title goes to titleText below.
            TextViewBindingAdapter.setText(this.title, allergenText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            RecyclerViewConfig.bind(this.recyclerView, config);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.container.setVisibility(viewModelLoadingFlagInt);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextGetValue);
        }
    }

    private SubcategoryProductBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slots 1, 6 and 5 go to the base class's title, divider and toolbar. 3 is the number of
        // observed fields handled in onFieldChange.
        super(_bindingComponent, root, 3, (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[6]
                , (com.gallavex.ui.common.toolbar.SecondaryToolbar) bindings[5]
        );
        this.title.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new com.gallavex.remote_order.click.IndexedClickListener(this, 1);
        this.secondClickListener = new com.gallavex.remote_order.click.IndexedClickListener(this, 2);
        invalidateAll();
    }

}
