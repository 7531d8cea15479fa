/*
 * Turns CustomisableProductViewModel state into the customisable product screen's views. A dirty
 * mask records what changed: the view model was replaced, everything was invalidated, or one of
 * five observed LiveData values changed, each reported through onFieldChange. executeBindings
 * takes and clears that mask and reads only the view model values its set bits cover. It registers
 * each LiveData it reads so later changes set their bit again. It then writes only the views whose
 * bits were set. Clicks on contentLayout and editIcon reach the view model through onItemClick.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel;
import com.gallavex.remote_order.menu.binding.MenuBindings;
import com.gallavex.ui.common.AccordionView;
import com.gallavex.ui.common.Banner;
import com.gallavex.ui.common.InfoBanner;
import com.gallavex.ui.common.TabButton;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;
import app.menu.model.MasterProduct;
import app.order.dto.OrderItem;

import java.util.Map;

/**
 * Implements ItemClickCallback so both IndexedClickListener instances call back into onItemClick
 * with their own source ID.
 */
public class CustomisableProductBindingImpl extends CustomisableProductBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Null because no layout is registered for include handling. options_include is mapped by ID
     * instead and wrapped with ProgressLoaderBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 12 to 31 of the bindings array that mapBindings fills. The
     * constructor casts each slot to its view type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout from slot 0, which has no public field.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Layout from slot 6, hidden while the pre-order-saved value is true.
     */
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Label from slot 7 that shows the add text; visible only when there is no pre-order item.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Label from slot 9 that shows the save-changes text; visible only when a pre-order item
     * exists.
     */
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Bits: 0x1 add-to-order enabled, 0x2 master product, 0x4 price text, 0x8 loading, 0x10
     * pre-order saved, 0x20 view model replaced, 0x40 full invalidation. It starts with every bit
     * set, and the constructor's invalidateAll then replaces it with 0x40. Access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.options_include, 12);
        sViewsWithIds.put(ViewIds.toolbar, 13);
        sViewsWithIds.put(ViewIds.coordinator_layout, 14);
        sViewsWithIds.put(ViewIds.app_bar, 15);
        sViewsWithIds.put(ViewIds.collapsing_toolbar, 16);
        sViewsWithIds.put(ViewIds.tab_button, 17);
        sViewsWithIds.put(ViewIds.guideline, 18);
        sViewsWithIds.put(ViewIds.label_text, 19);
        sViewsWithIds.put(ViewIds.price_text, 20);
        sViewsWithIds.put(ViewIds.value_text, 21);
        sViewsWithIds.put(ViewIds.calories_text, 22);
        sViewsWithIds.put(ViewIds.note_text, 23);
        sViewsWithIds.put(ViewIds.nutrition_text, 24);
        sViewsWithIds.put(ViewIds.footer_group, 25);
        sViewsWithIds.put(ViewIds.content_group, 26);
        sViewsWithIds.put(ViewIds.accordion, 27);
        sViewsWithIds.put(ViewIds.divider, 28);
        sViewsWithIds.put(ViewIds.info_banner, 29);
        sViewsWithIds.put(ViewIds.banner, 30);
        sViewsWithIds.put(ViewIds.bottom_banner, 31);
    }

    public CustomisableProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 32 slots, one for each index the next constructor reads. A slot stays
        // null if its view is not in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private CustomisableProductBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 5 is the number of LiveData slots, 0 to 4, that updateLiveDataRegistration and
        // onFieldChange share.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[5]
            , (AccordionView) bindings[27]
            , (AppBarLayout) bindings[15]
            , (ProgressBar) bindings[10]
            , (TabButton) bindings[17]
            , (Guideline) bindings[18]
            , (CoordinatorLayout) bindings[14]
            , (TextView) bindings[3]
            , (View) bindings[28]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (InfoBanner) bindings[29]
            , (Banner) bindings[30]
            , (Banner) bindings[31]
            , (RecyclerView) bindings[4]
            , (Group) bindings[26]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , bindings[12] != null ? ProgressLoaderBinding.bind((View) bindings[12]) : null
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (Group) bindings[25]
            , (TextView) bindings[8]
            , (SecondaryToolbar) bindings[13]
            , (CollapsingToolbarLayout) bindings[16]
            );
        // Clears the tags mapBindings used to locate these views once each one is captured.
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.editIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[6];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[7];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[9];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Source IDs are matched in onItemClick: 1 and 2 both call addToOrder (add, or save the edit).
        mCallback22 = new IndexedClickListener(this, 2);
        mCallback21 = new IndexedClickListener(this, 1);
        // Schedules the first full bind. Only the 0x40 bit attaches the click listeners, so
        // without this they would never be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every read and write mask in executeBindings includes
                // 0x40, so this single bit refreshes all views and attaches the listeners.
                mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is known; any other ID returns false and leaves state unchanged. An
        // object of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CustomisableProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true requests a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDetails((LiveData<MasterProduct>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSaving((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for BR._all, the ID a whole-value change reports; any
     * other field ID is ignored.
     */
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass reload the display name, description and image.
     */
    private boolean onChangeViewModelDetails(LiveData<MasterProduct> ViewModelDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers the getPriceText LiveData; the next pass rewrites footerText.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass reset recyclerView visibility.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass reset the visibility of progressBar and mboundView1.
     */
    private boolean onChangeViewModelSaving(MutableLiveData<Boolean> ViewModelSaving, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View resId) {
        if (sourceId == 1) {
            // Reads the field at click time, so the current view model is called even if it was
            // replaced after the listeners were attached.
            CustomisableProductViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                    viewModel.addToOrder();
            }
        }
        else if (sourceId == 2) {
            CustomisableProductViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                    viewModel.addToOrder();
            }
        }
    }

    @Override
    public void setViewModel(@Nullable CustomisableProductViewModel ViewModel) {
        // Bit 0x20 is in every read mask, so a new model causes all five LiveData to be read and
        // re-registered, replacing observers on the old model's LiveData. A null model empties the
        // texts and sets visibilities as if every value were false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the mask under the lock. A change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomisableProductViewModel viewModel = this.viewModel;
        int addVisibility;
        int saveChangesVisibility;
        int recyclerVisibility;
        int savingHiddenVisibility;
        String titleValue;
        String saveChangesLabel;
        String addLabel;
        int progressVisibility;
        String productDescription;
        String displayName;
        int contentVisibility;
        MasterProduct detailsValue;
        // Each group of dirty bits selects which view model values are read again.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 covers a new view model, full invalidation or an add-to-order-enabled change.
            // The matching setter below uses the same mask, so defaults from the else branches
            // never reach a view.
            long visibleDirty = dirtyFlags & 0x61L;
            if (visibleDirty != 0) {
                LiveData<Boolean> viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getAddToOrderEnabled();
                } else {
                    viewModelVisible = null;
                }
                updateLiveDataRegistration(0, viewModelVisible);
                // safeUnbox turns a null LiveData or a null value into false. So content is GONE
                // (8) until the view model reports true, which gives VISIBLE (0).
                boolean visible = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if (visibleDirty != 0) {
                    dirtyFlags |= visible ? 16384L : 8192L;
                }
                contentVisibility = visible ? 0 : 8;
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<MasterProduct> viewModelDetails;
                if (viewModel != null) {
                    viewModelDetails = viewModel.getMasterProduct();
                } else {
                    viewModelDetails = null;
                }
                // Registering slot 1 observes this LiveData; passing null drops any earlier
                // registration for the slot.
                updateLiveDataRegistration(1, viewModelDetails);
                if (viewModelDetails != null) {
                    detailsValue = viewModelDetails.getValue();
                } else {
                    detailsValue = null;
                }
                // Null details leave the name and description null, which empties both texts. The
                // same null is passed on to loadProductImage.
                if (detailsValue != null) {
                    productDescription = detailsValue.getProductDescription();
                    displayName = detailsValue.getDisplayName();
                } else {
                    productDescription = null;
                    displayName = null;
                }
            } else {
                detailsValue = null;
                productDescription = null;
                displayName = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelTitle;
                if (viewModel != null) {
                    // Slot 2 holds the getPriceText LiveData; its value is later written to
                    // footerText.
                    viewModelTitle = viewModel.getPriceText();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    titleValue = viewModelTitle.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            long orderItemDirty = dirtyFlags & 0x60L;
            // getPreOrderItem and getTranslations are plain getters, not registered LiveData. They
            // are read again only when the view model is set or everything is invalidated.
            if (orderItemDirty != 0) {
                OrderItem orderItem;
                Map<String, String> labels;
                if (viewModel != null) {
                    orderItem = viewModel.getPreOrderItem();
                    labels = viewModel.getTranslations();
                } else {
                    labels = null;
                    orderItem = null;
                }
                boolean orderItemMissing = orderItem == null;
                boolean orderItemPresent = orderItem != null;
                if (orderItemDirty != 0) {
                    dirtyFlags |= orderItemMissing ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= orderItemPresent ? 262144L : 131072L;
                }
                // Null translations, or a map missing either key, leave that label null, and its
                // text shows empty.
                if (labels != null) {
                    addLabel = labels.get("mobileOrderAdd");
                    saveChangesLabel = labels.get("mobileOrderSaveChanges");
                } else {
                    saveChangesLabel = null;
                    addLabel = null;
                }
                // Exactly one button label shows. With no pre-order item, add is VISIBLE and
                // save-changes is GONE; an existing item gives the reverse.
                addVisibility = orderItemMissing ? 0 : 8;
                saveChangesVisibility = orderItemPresent ? 0 : 8;
            } else {
                saveChangesLabel = null;
                addVisibility = 0;
                addLabel = null;
                saveChangesVisibility = 0;
            }
            long loadingDirty = dirtyFlags & 0x68L;
            if (loadingDirty != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(3, viewModelLoading);
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (loadingDirty != 0) {
                    dirtyFlags |= loading ? 1024L : 512L;
                }
                // Loading hides the list with INVISIBLE (4) rather than GONE, so the list keeps
                // its space.
                recyclerVisibility = loading ? 4 : 0;
            } else {
                recyclerVisibility = 0;
            }
            long savingDirty = dirtyFlags & 0x70L;
            if (savingDirty != 0) {
                LiveData<Boolean> viewModelSaving;
                if (viewModel != null) {
                    viewModelSaving = viewModel.getPreOrderSaved();
                } else {
                    viewModelSaving = null;
                }
                updateLiveDataRegistration(4, viewModelSaving);
                boolean saving = ViewDataBinding.safeUnbox(viewModelSaving != null ? viewModelSaving.getValue() : null);
                if (savingDirty != 0) {
                    if (saving) {
                        dirtyFlags |= 0x100L | 4096L;
                    } else {
                        dirtyFlags |= 0x80L | 2048L;
                    }
                }
                // When the pre-order-saved value is true, progressBar is VISIBLE and mboundView1
                // is GONE; false or null gives the reverse.
                savingHiddenVisibility = saving ? 8 : 0;
                progressVisibility = saving ? 0 : 8;
            } else {
                progressVisibility = 0;
                savingHiddenVisibility = 0;
            }
        } else {
            // No bit in 0x7f is set, so no view update below runs. These values exist only so
            // every local is assigned.
            progressVisibility = 0;
            detailsValue = null;
            productDescription = null;
            recyclerVisibility = 0;
            savingHiddenVisibility = 0;
            addLabel = null;
            addVisibility = 0;
            contentVisibility = 0;
            displayName = null;
            saveChangesVisibility = 0;
            saveChangesLabel = null;
            titleValue = null;
        }

    if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on full invalidation. A new view model does not reattach
            // them, and onItemClick always reads the current field anyway.
            this.contentLayout.setOnClickListener(mCallback21);
            this.editIcon.setOnClickListener(mCallback22);
    }
    if ((dirtyFlags & 0x61L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
    }
    if ((dirtyFlags & 0x70L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.mboundView1.setVisibility(savingHiddenVisibility);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, displayName);
            // Receives the whole master product, possibly null, and loads the image from it.
            MenuBindings.loadProductImage(this.leftIcon, detailsValue);
        TextViewBindingAdapter.setText(this.subtitleText, productDescription);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, addLabel);
            this.mboundView2.setVisibility(addVisibility);
        TextViewBindingAdapter.setText(this.mboundView4, saveChangesLabel);
            this.mboundView4.setVisibility(saveChangesVisibility);
            // footerText shares addVisibility, so the price line is hidden whenever a pre-order
            // item exists.
            this.footerText.setVisibility(addVisibility);
    }
    if ((dirtyFlags & 0x68L) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // A price change (0x4) rewrites only this text. footerText's visibility above changes only
        // with a new view model or full invalidation.
        TextViewBindingAdapter.setText(this.footerText, titleValue);
    }
    }
}
