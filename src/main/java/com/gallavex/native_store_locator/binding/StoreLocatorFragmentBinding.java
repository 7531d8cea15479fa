/*
 * Binds the store locator screen layout to a StoreLocatorViewModel. It maps the inflated views,
 * observes twelve values exposed by the view model, and on each rebind turns their current values
 * into visibility, text, map and list updates. Observer callbacks and setters only set bits in
 * mDirtyFlags under a lock. executeBindings takes and clears those bits, re-reads only the values
 * whose bits are set, and updates only the affected views. Clicks on eleven views all pass through
 * onItemClick with a numeric id, and text typed into the search field is written back into the
 * view model's search query.
 */
package com.gallavex.native_store_locator.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.gallavex.common.com.subway.common.base.LockableNestedScrollView;
import com.gallavex.native_store_locator.BR;
import com.gallavex.native_store_locator.IdRes;
import com.gallavex.native_store_locator.listener.ItemClickListener;
import com.gallavex.native_store_locator.model.LocationItem;
import com.gallavex.native_store_locator.presentation.StoreBindings;
import com.gallavex.native_store_locator.presentation.StoreLocatorViewModel;
import com.gallavex.native_store_locator.presentation.recycler.RecyclerViewConfiguration;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Map;

public class StoreLocatorFragmentBinding extends FragmentStoreLocatorBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * Always null, because this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the mapBindings array for views that have an id but no
     * binding expression. It is filled in the static block before any instance is built.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each click listener wraps this binding with a fixed id from 1 to 11, which onItemClick uses
     * to choose the view model action.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    /**
     * Inverse binding for searchInput, installed as a text watcher the first time the bindings
     * run.
     */
    private InverseBindingListener mSearchTextChanged;
    /**
     * Bits 1 through 2048 mark a changed observed value, one bit per local field id 0 to 11. 4096
     * marks a new view model and 8192 marks a full invalidation. Inside executeBindings, higher
     * bits on the local copy record which branch was taken. Every read or write happens under
     * synchronized(this), because observers and the binding pass can run at different times.
     */
    private long mDirtyFlags;
    /**
     * Views held only by this subclass, taken from mapBindings slots that the parent constructor
     * does not receive.
     */
    private final ConstraintLayout rootLayout;
    private final FrameLayout mapContainer2;
    private final TextView titleText2;
    private final FrameLayout listContainer2;
    private final ConstraintLayout searchPanel;
    private final FrameLayout bottomContainer;
    private final TextView nearbyText;
    private final TextView messageText;
    private final ProgressBar loadingProgress;
    private final ConstraintLayout resultsPanel;
    private final ConstraintLayout promptPanel;
    private final TextView promptText;
    private final FrameLayout secondaryContainer;
    private final FrameLayout tertiaryContainer;
    private final ConstraintLayout contentPanel;

    public StoreLocatorFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Finds the 41 views of the layout in one pass and passes them on as an index-addressed
        // array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 41, sIncludes, sViewsWithIds));
    }

    private StoreLocatorFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] args) {
        // The 12 tells the base class how many observable slots to track, matching local field ids
        // 0 to 11 in onFieldChange. The array indices must match the layout's numbering and
        // sViewsWithIds.
        super(bindingComponent, view, 12, (ImageView) args[23], (LockableNestedScrollView) args[33], (CoordinatorLayout) args[32], (View) args[31], (View) args[37], (FrameLayout) args[35], (TextView) args[10], (TextView) args[27], (ImageView) args[16], (ImageView) args[39], (ImageView) args[15], (MapView) args[1], (ImageView) args[21], (TextView) args[20], (FrameLayout) args[34], (RecyclerView) args[8], (FrameLayout) args[6], (TextView) args[7], (ConstraintLayout) args[36], (TextInputEditText) args[17], (ConstraintLayout) args[14], (FrameLayout) args[4], (RecyclerView) args[18], (ImageView) args[38], (SecondaryToolbar) args[40], (View) args[30]);
        // Pushes the text typed into the search field back to the view model.
        this.mSearchTextChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the field's current text as a String so it can be stored in the view
                // model.
                String textString = TextViewBindingAdapter.getTextString(StoreLocatorFragmentBinding.this.searchInput);
                StoreLocatorViewModel vm = StoreLocatorFragmentBinding.this.viewModel;
                // Drops the typed text when no view model is set or it has no query LiveData.
                // Storing it marks field 7 dirty, and the next rebind writes the same text back
                // through TextViewBindingAdapter.setText.
                if (vm != null) {
                    MutableLiveData<String> searchText = vm.getSearchQuery();
                    if (searchText != null) {
                        searchText.setValue(textString);
                    }
                }

            }
        };
        // All bits are set while the constructor runs, so hasPendingBindings reports true until
        // invalidateAll replaces the value with 8192 at the end.
        this.mDirtyFlags = -1L;
        // Clears the tags that inflation put on bound views, so they do not show up later as
        // binding markers.
        this.backButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.searchIcon.setTag((Object) null);
        this.filterIcon.setTag((Object) null);
        this.mapView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) args[0];
        this.rootLayout.setTag((Object) null);
        this.mapContainer2 = (FrameLayout) args[11];
        this.mapContainer2.setTag((Object) null);
        this.titleText2 = (TextView) args[12];
        this.titleText2.setTag((Object) null);
        this.listContainer2 = (FrameLayout) args[13];
        this.listContainer2.setTag((Object) null);
        this.searchPanel = (ConstraintLayout) args[19];
        this.searchPanel.setTag((Object) null);
        this.bottomContainer = (FrameLayout) args[2];
        this.bottomContainer.setTag((Object) null);
        this.nearbyText = (TextView) args[22];
        this.nearbyText.setTag((Object) null);
        this.messageText = (TextView) args[24];
        this.messageText.setTag((Object) null);
        this.loadingProgress = (ProgressBar) args[25];
        this.loadingProgress.setTag((Object) null);
        this.resultsPanel = (ConstraintLayout) args[26];
        this.resultsPanel.setTag((Object) null);
        this.promptPanel = (ConstraintLayout) args[28];
        this.promptPanel.setTag((Object) null);
        this.promptText = (TextView) args[29];
        this.promptText.setTag((Object) null);
        this.secondaryContainer = (FrameLayout) args[3];
        this.secondaryContainer.setTag((Object) null);
        this.tertiaryContainer = (FrameLayout) args[5];
        this.tertiaryContainer.setTag((Object) null);
        this.contentPanel = (ConstraintLayout) args[9];
        this.contentPanel.setTag((Object) null);
        this.actionIcon.setTag((Object) null);
        this.emptyText.setTag((Object) null);
        this.storeList.setTag((Object) null);
        this.progressContainer.setTag((Object) null);
        this.errorText.setTag((Object) null);
        this.searchInput.setTag((Object) null);
        this.bottomSheet.setTag((Object) null);
        this.listContainer.setTag((Object) null);
        this.resultsList.setTag((Object) null);
        // Links the root view to this binding so it can be looked up from the view.
        this.setRootTag(view);
        // The ids passed here must match the cases in onItemClick. executeBindings attaches each
        // listener to its view when bit 8192 is set.
        this.mCallback10 = new ItemClickListener(this, 10);
        this.mCallback11 = new ItemClickListener(this, 11);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback8 = new ItemClickListener(this, 8);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback9 = new ItemClickListener(this, 9);
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback6 = new ItemClickListener(this, 6);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback7 = new ItemClickListener(this, 7);
        this.mCallback5 = new ItemClickListener(this, 5);
        // Sets the dirty flags to 8192 and schedules the first binding pass, which wires the
        // listeners and reads every observed value.
        this.invalidateAll();
    }

    /**
     * Handles local field 8, which executeBindings registers to getStoresRecyclerConfig. Only a
     * BR._all notification sets bit 256 and returns true. Any other field id returns false and
     * leaves the flags untouched.
     */
    private boolean onChangeSelectedStore(RecyclerViewConfiguration selectedAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 10, the getLoadingState LiveData, by setting bit 1024, which drives
     * listContainer2's visibility.
     */
    private boolean onChangeLoadingState(MutableLiveData<Boolean> loadingData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 6, the getStoresList LiveData. Bit 64 leads to a new
     * StoreBindings.bindMap call.
     */
    private boolean onChangeStoreList(MutableLiveData<List<LocationItem>> stores, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 0, which executeBindings registers to getStoreListEmpty. Bit 1 drives
     * contentPanel's visibility.
     */
    private boolean onChangeLocationPermitted(MutableLiveData<Boolean> allowedData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 4, getUserLocation. Bit 16 is inside both mask 12304 (back button and
     * related views) and mask 14480 (results panel).
     */
    private boolean onChangeUserLocation(MutableLiveData<LatLng> userPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 11, which executeBindings registers to getSearchLocation, and only while
     * the user location is null. Bit 2048 re-runs the results panel logic.
     */
    private boolean onChangeMapCenter(MutableLiveData<LatLng> centerPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 5, registered to getManualCameraMove. Bit 32 drives progressContainer's
     * visibility.
     */
    private boolean onChangeMapReady(MutableLiveData<Boolean> mapReadyData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 2, registered to getPredictionsRecyclerConfig. Bit 4 makes resultsList
     * be configured again.
     */
    private boolean onChangeStoreDetails(RecyclerViewConfiguration detailsAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 3, registered to getNoPredictions. Bit 8 drives searchPanel's
     * visibility.
     */
    private boolean onChangeSearchInProgress(MutableLiveData<Boolean> searchData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 1, registered to getFilterEnabled. Bit 2 drives loadingProgress's
     * visibility.
     */
    private boolean onChangeErrorVisible(MutableLiveData<Boolean> errorData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 7, the search query. Bit 128 updates searchInput's text and is part of
     * the results panel mask 14480.
     */
    private boolean onChangeSearchText(MutableLiveData<String> searchData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 9, registered to getManualSearchVisible. Bit 512 re-runs
     * StoreBindings.animateSearchField on bottomSheet.
     */
    private boolean onChangeEmptyState(MutableLiveData<Boolean> emptyData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLocationPermitted((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangeStoreDetails((RecyclerViewConfiguration) object, fieldId);
            case 3:
                return this.onChangeSearchInProgress((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return this.onChangeUserLocation((MutableLiveData<LatLng>) object, fieldId);
            case 5:
                return this.onChangeMapReady((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onChangeStoreList((MutableLiveData<List<LocationItem>>) object, fieldId);
            case 7:
                return this.onChangeSearchText((MutableLiveData<String>) object, fieldId);
            case 8:
                return this.onChangeSelectedStore((RecyclerViewConfiguration) object, fieldId);
            case 9:
                return this.onChangeEmptyState((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return this.onChangeLoadingState((MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return this.onChangeMapCenter((MutableLiveData<LatLng>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((StoreLocatorViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(StoreLocatorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them in one locked step. A change that arrives during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Works from a local copy of the view model so the whole pass sees one model even if
        // setViewModel runs meanwhile.
        StoreLocatorViewModel localViewModel = this.viewModel;
        // Visibility locals default to 0 (View.VISIBLE) and text locals to null. These defaults
        // apply only when their section is skipped, and then the matching view update is skipped
        // too.
        int contentPanelVisibility = 0;
        int loadingProgressVisibility = 0;
        RecyclerViewConfiguration storeDetails = null;
        int searchPanelVisibility = 0;
        boolean userLocationMissing = false;
        int locationViewsVisibility = 0;
        int progressContainerVisibility = 0;
        List<LocationItem> nearbyStores = null;
        LiveData<String> searchTextData = null;
        String searchQuery = null;
        RecyclerViewConfiguration selectedStore = null;
        Boolean emptyState = null;
        int listContainer2Visibility = 0;
        String tryWidenSearch = null;
        String noResults = null;
        String locationPrompt = null;
        String searchThisArea = null;
        String searchAgain = null;
        String searchForNearby = null;
        String enableLocation = null;
        // 16383 is the 14 low bits (fields 0 to 11, 4096 and 8192). If none is set, every value
        // section is skipped.
        if ((dirtyFlags & 16383L) != 0L) {
            // 12289 is bit 1 plus 4096 and 8192. A new model, an invalidation or a change to field
            // 0 re-reads this value.
            if ((dirtyFlags & 12289L) != 0L) {
                // Re-registers slot 0 on each read, so replacing the model moves the observer to
                // the new LiveData.
                LiveData<Boolean> stateData = localViewModel != null ? localViewModel.getStoreListEmpty() : null;
                this.updateLiveDataRegistration(0, stateData);
                // safeUnbox turns a missing or null value into false. Example: a null value gives
                // 8 (View.GONE) for contentPanel, and true gives 0 (View.VISIBLE).
                boolean permitted = safeUnbox(stateData != null ? stateData.getValue() : null);
                if ((dirtyFlags & 12289L) != 0L) {
                    dirtyFlags |= permitted ? 33554432L : 16777216L;
                }
                contentPanelVisibility = permitted ? 0 : 8;
            }

            if ((dirtyFlags & 12290L) != 0L) {
                // Field 1 feeds loadingProgress. True shows it and false or null hides it.
                LiveData<Boolean> stateData = localViewModel != null ? localViewModel.getFilterEnabled() : null;
                this.updateLiveDataRegistration(1, stateData);
                boolean errorVisible = safeUnbox(stateData != null ? stateData.getValue() : null);
                if ((dirtyFlags & 12290L) != 0L) {
                    dirtyFlags |= errorVisible ? 2097152L : 1048576L;
                }
                loadingProgressVisibility = errorVisible ? 0 : 8;
            }

            if ((dirtyFlags & 12292L) != 0L) {
                // Slot 2 is observed through updateRegistration rather than LiveData registration,
                // and the result configures resultsList.
                storeDetails = localViewModel != null ? localViewModel.getPredictionsRecyclerConfig() : null;
                this.updateRegistration(2, storeDetails);
            }

            if ((dirtyFlags & 12296L) != 0L) {
                // Field 3 feeds searchPanel. True gives 0 (View.VISIBLE), and false or null gives
                // 8 (View.GONE).
                LiveData<Boolean> stateData = localViewModel != null ? localViewModel.getNoPredictions() : null;
                this.updateLiveDataRegistration(3, stateData);
                boolean searching = safeUnbox(stateData != null ? stateData.getValue() : null);
                if ((dirtyFlags & 12296L) != 0L) {
                    dirtyFlags |= searching ? 536870912L : 268435456L;
                }
                searchPanelVisibility = searching ? 0 : 8;
            }

            // 14480 is 16 + 128 + 2048 + 12288. The user location is re-read when it, the search
            // query or the search location changes, because the results panel depends on all
            // three.
            if ((dirtyFlags & 14480L) != 0L) {
                LiveData<LatLng> stateData = localViewModel != null ? localViewModel.getUserLocation() : null;
                this.updateLiveDataRegistration(4, stateData);
                LatLng userLocation = stateData != null ? stateData.getValue() : null;
                // Bit 32768 marks a missing user location. Only then is the search location read
                // further down.
                userLocationMissing = userLocation == null;
                if ((dirtyFlags & 14480L) != 0L) {
                    dirtyFlags |= userLocationMissing ? 32768L : 16384L;
                }
                // Only a user location change (bit 16), a new model or an invalidation updates the
                // four location-dependent views. A query change alone does not.
                if ((dirtyFlags & 12304L) != 0L) {
                    boolean hasUserLocation = userLocation != null;
                    if ((dirtyFlags & 12304L) != 0L) {
                        dirtyFlags |= hasUserLocation ? 2147483648L : 1073741824L;
                    }
                    locationViewsVisibility = hasUserLocation ? 0 : 8;
                }
            }

            if ((dirtyFlags & 12320L) != 0L) {
                // Slot 5 is registered to getManualCameraMove. True shows progressContainer and
                // false or null hides it.
                LiveData<Boolean> stateData = localViewModel != null ? localViewModel.getManualCameraMove() : null;
                this.updateLiveDataRegistration(5, stateData);
                boolean mapReady = safeUnbox(stateData != null ? stateData.getValue() : null);
                if ((dirtyFlags & 12320L) != 0L) {
                    dirtyFlags |= mapReady ? 524288L : 262144L;
                }
                progressContainerVisibility = mapReady ? 0 : 8;
            }

            if ((dirtyFlags & 12352L) != 0L) {
                // The list may be null. It is passed as-is to StoreBindings.bindMap together with
                // the view model.
                LiveData<List<LocationItem>> stateData = localViewModel != null ? localViewModel.getStoresList() : null;
                this.updateLiveDataRegistration(6, stateData);
                nearbyStores = stateData != null ? stateData.getValue() : null;
            }

            if ((dirtyFlags & 12416L) != 0L) {
                // Keeps the LiveData itself, so the results panel step can fall back to it when
                // the view model is null.
                searchTextData = localViewModel != null ? localViewModel.getSearchQuery() : null;
                this.updateLiveDataRegistration(7, searchTextData);
                searchQuery = searchTextData != null ? searchTextData.getValue() : null;
            }

            if ((dirtyFlags & 12544L) != 0L) {
                // Slot 8 uses updateRegistration, and the result configures storeList.
                selectedStore = localViewModel != null ? localViewModel.getStoresRecyclerConfig() : null;
                this.updateRegistration(8, selectedStore);
            }

            if ((dirtyFlags & 12800L) != 0L) {
                LiveData<Boolean> stateData = localViewModel != null ? localViewModel.getManualSearchVisible() : null;
                this.updateLiveDataRegistration(9, stateData);
                // Kept as a boxed Boolean without unboxing, so animateSearchField can receive
                // null.
                emptyState = stateData != null ? stateData.getValue() : null;
            }

            if ((dirtyFlags & 13312L) != 0L) {
                // Field 10 feeds listContainer2. True gives 0 (View.VISIBLE), and false or null
                // gives 8 (View.GONE).
                LiveData<Boolean> stateData = localViewModel != null ? localViewModel.getLoadingState() : null;
                this.updateLiveDataRegistration(10, stateData);
                boolean loading = safeUnbox(stateData != null ? stateData.getValue() : null);
                if ((dirtyFlags & 13312L) != 0L) {
                    dirtyFlags |= loading ? 131072L : 65536L;
                }
                listContainer2Visibility = loading ? 0 : 8;
            }

            // Translations are read only when the model changes or on invalidation, not when a
            // single LiveData fires. A null map or a missing key leaves that string null.
            if ((dirtyFlags & 12288L) != 0L) {
                Map<String, String> translations = localViewModel != null ? localViewModel.getTranslations() : null;
                if (translations != null) {
                    searchAgain = translations.get("mobileOrderSearchAgain");
                    enableLocation = translations.get("mobileOrderEnableLocation");
                    noResults = translations.get("mobileOrderNoResults");
                    searchForNearby = translations.get("mobileOrderSearchForNearby");
                    locationPrompt = translations.get("mobileOrderlocationPrompt");
                    tryWidenSearch = translations.get("mobileOrderTryWidenSearch");
                    searchThisArea = translations.get("mobileOrderSearchThisArea");
                }
            }
        }

        // The results panel shows only when neither location is known and the search text is empty.
        boolean locationUnknown;
        // The search location is observed on slot 11 only along the branch where the user location
        // is null. locationUnknown is true when that value is null.
        if ((dirtyFlags & 32768L) != 0L) {
            LiveData<LatLng> stateData = localViewModel != null ? localViewModel.getSearchLocation() : null;
            this.updateLiveDataRegistration(11, stateData);
            locationUnknown = (stateData != null ? stateData.getValue() : null) == null;
        } else {
            locationUnknown = false;
        }

        // A known user location forces locationUnknown to false. Bit 134217728 then records
        // whether both locations are unknown.
        if ((dirtyFlags & 14480L) != 0L) {
            if (!userLocationMissing) {
                locationUnknown = false;
            }
            if ((dirtyFlags & 14480L) != 0L) {
                dirtyFlags |= locationUnknown ? 134217728L : 67108864L;
            }
        } else {
            locationUnknown = false;
        }

        boolean searchTextEmpty;
        if ((dirtyFlags & 134217728L) != 0L) {
            // With no view model this reuses searchTextData, which is then also null, so the query
            // stays null and counts as empty.
            LiveData<String> stateData = localViewModel != null ? localViewModel.getSearchQuery() : searchTextData;
            this.updateLiveDataRegistration(7, stateData);
            if (stateData != null) {
                searchQuery = stateData.getValue();
            }
            // Null or zero-length text counts as empty. Example: "" and null both give true, and
            // "a" gives false.
            searchTextEmpty = (searchQuery != null ? searchQuery.length() : 0) == 0;
        } else {
            searchTextEmpty = false;
        }

        int resultsPanelVisibility;
        if ((dirtyFlags & 14480L) != 0L) {
            // Example: user location null, search location null, query "" gives 0 (View.VISIBLE).
            // Any known location or non-empty query gives 8 (View.GONE).
            if (!locationUnknown) {
                searchTextEmpty = false;
            }
            if ((dirtyFlags & 14480L) != 0L) {
                dirtyFlags |= searchTextEmpty ? 8388608L : 4194304L;
            }
            resultsPanelVisibility = searchTextEmpty ? 0 : 8;
        } else {
            resultsPanelVisibility = 0;
        }

        if ((dirtyFlags & 12304L) != 0L) {
            // These four views share one visibility and are shown only when a user location is
            // known.
            this.backButton.setVisibility(locationViewsVisibility);
            this.nearbyText.setVisibility(locationViewsVisibility);
            this.messageText.setVisibility(locationViewsVisibility);
            this.actionIcon.setVisibility(locationViewsVisibility);
        }

        if ((dirtyFlags & 12288L) != 0L) {
            // Each text view gets the value looked up under a fixed translation key. A null string
            // clears the text.
            TextViewBindingAdapter.setText(this.titleText, tryWidenSearch);
            TextViewBindingAdapter.setText(this.subtitleText, locationPrompt);
            TextViewBindingAdapter.setText(this.titleText2, searchAgain);
            TextViewBindingAdapter.setText(this.nearbyText, searchForNearby);
            TextViewBindingAdapter.setText(this.messageText, searchThisArea);
            TextViewBindingAdapter.setText(this.promptText, enableLocation);
            TextViewBindingAdapter.setText(this.emptyText, noResults);
            TextViewBindingAdapter.setText(this.errorText, searchThisArea);
        }

        // Only an invalidation sets bit 8192, so listeners and the text watcher are attached on
        // the first pass and not again when the model changes.
        if ((dirtyFlags & 8192L) != 0L) {
            this.searchIcon.setOnClickListener(this.mCallback8);
            this.filterIcon.setOnClickListener(this.mCallback7);
            this.mapContainer2.setOnClickListener(this.mCallback6);
            this.bottomContainer.setOnClickListener(this.mCallback1);
            this.nearbyText.setOnClickListener(this.mCallback9);
            this.messageText.setOnClickListener(this.mCallback10);
            this.promptPanel.setOnClickListener(this.mCallback11);
            this.secondaryContainer.setOnClickListener(this.mCallback2);
            this.tertiaryContainer.setOnClickListener(this.mCallback4);
            this.progressContainer.setOnClickListener(this.mCallback5);
            // Only the after-change hook is given, so each edit runs mSearchTextChanged once the
            // text has changed.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.mSearchTextChanged);
            this.listContainer.setOnClickListener(this.mCallback3);
        }

        if ((dirtyFlags & 12352L) != 0L) {
            // Called again when the store list or the model changes. It receives both values, so
            // the map can use the model while drawing.
            StoreBindings.bindMap(this.mapView, nearbyStores, localViewModel);
        }

        if ((dirtyFlags & 13312L) != 0L) {
            this.listContainer2.setVisibility(listContainer2Visibility);
        }

        if ((dirtyFlags & 12296L) != 0L) {
            this.searchPanel.setVisibility(searchPanelVisibility);
        }

        if ((dirtyFlags & 12290L) != 0L) {
            this.loadingProgress.setVisibility(loadingProgressVisibility);
        }

        if ((dirtyFlags & 14480L) != 0L) {
            this.resultsPanel.setVisibility(resultsPanelVisibility);
        }

        if ((dirtyFlags & 12289L) != 0L) {
            this.contentPanel.setVisibility(contentPanelVisibility);
        }

        if ((dirtyFlags & 12544L) != 0L) {
            // Applies the slot 8 configuration to storeList. A null configuration is passed
            // through unchanged.
            RecyclerViewConfiguration.configure(this.storeList, selectedStore);
        }

        if ((dirtyFlags & 12320L) != 0L) {
            this.progressContainer.setVisibility(progressContainerVisibility);
        }

        if ((dirtyFlags & 12416L) != 0L) {
            // Writes the query from the model into searchInput. Typed text comes back the other
            // way through mSearchTextChanged.
            TextViewBindingAdapter.setText(this.searchInput, searchQuery);
        }

        if ((dirtyFlags & 12800L) != 0L) {
            // Passes the possibly null boxed value from field 9 to the animation helper for
            // bottomSheet.
            StoreBindings.animateSearchField(this.bottomSheet, emptyState);
        }

        if ((dirtyFlags & 12292L) != 0L) {
            // Applies the slot 2 configuration to resultsList on model changes, invalidations or
            // slot 2 notifications.
            RecyclerViewConfiguration.configure(this.resultsList, storeDetails);
        }
    }

    static {
        // Slots 30 to 40 match the casts in the constructor, for example slot 40 becomes the
        // SecondaryToolbar.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.shadowView, 30);
        sViewsWithIds.put(IdRes.dividerView, 31);
        sViewsWithIds.put(IdRes.coordinatorLayout, 32);
        sViewsWithIds.put(IdRes.nestedScrollView, 33);
        sViewsWithIds.put(IdRes.listFrame, 34);
        sViewsWithIds.put(IdRes.mapFrame, 35);
        sViewsWithIds.put(IdRes.searchBar, 36);
        sViewsWithIds.put(IdRes.dragHandle, 37);
        sViewsWithIds.put(IdRes.closeIcon, 38);
        sViewsWithIds.put(IdRes.locationIcon, 39);
        sViewsWithIds.put(IdRes.toolbar, 40);
    }

    @Override
    public final void onItemClick(int id, View v) {
        StoreLocatorViewModel viewModel;
        int localViewModelNonNull;
        switch (id) {
            case 1:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.zoomOut();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.zoomIn();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.toggleManualSearch();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // The callback is fetched at click time, so a callback swapped on the model
                    // after binding still takes effect.
                    Function1<Boolean, Unit> onLoadingChanged = viewModel.getOnLoadingChanged();
                    if ((onLoadingChanged != null) ? true : false) {
                        onLoadingChanged.invoke(false);
                    }
                }
                break;
            case 5:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.onSearchAreaClick(false);
                }
                break;
            case 6:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.toggleManualSearch();
                }
                break;
            case 7:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    Function1<Boolean, Unit> onLoadingChanged = viewModel.getOnLoadingChanged();
                    if ((onLoadingChanged != null) ? true : false) {
                        onLoadingChanged.invoke(true);
                    }
                }
                break;
            case 8:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.toggleManualSearch();
                }
                break;
            case 9:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Runs the model's offline action if one is set when nearbyText is clicked.
                    Function0<Unit> offlineAction = viewModel.getOfflineAction();
                    if ((offlineAction != null) ? true : false) {
                        offlineAction.invoke();
                    }
                }
                break;
            case 10:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    viewModel.onSearchAreaClick(true);
                }
                break;
            case 11:
                viewModel = this.viewModel;
                localViewModelNonNull = (viewModel != null) ? 1 : 0;
                if (localViewModelNonNull != 0) {
                    // The promptPanel click asks the model for the user location.
                    viewModel.requestUserLocation();
                }
                break;
        }
    }
}
