/*
 * Binds one LocationItem to a store row that shows a numbered store, its address, distance,
 * service details and slot-selection state. Views are located once at construction by mapBindings
 * and held as fields here and in StoreItemBaseBinding. Setting the item marks a dirty bit and
 * requests a rebind; executeBindings then snapshots and clears the bits, derives each visibility,
 * text color, drawable and string from the item, and pushes them to the views, partly through
 * StoreBindings helpers. Click listeners carry a numeric source id that ItemClickListener hands
 * back to onItemClick, which calls the matching function held by the current item.
 */
package com.gallavex.native_store_locator.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gallavex.native_store_locator.BR;
import com.gallavex.native_store_locator.ColorRes;
import com.gallavex.native_store_locator.DrawableRes;
import com.gallavex.native_store_locator.IdRes;
import com.gallavex.native_store_locator.listener.ItemClickListener;
import com.gallavex.native_store_locator.model.LocationItem;
import com.gallavex.native_store_locator.model.SelectionStatus;
import com.gallavex.native_store_locator.presentation.StoreBindings;

import app.model.dto.locations.Address2;
import app.model.dto.locations.Distance;
import app.model.dto.locations.Location2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements OnItemClickCallback so that the five listeners built in the constructor can route
 * clicks back to this instance together with their source id.
 */
public class SlotSelectionBinding extends StoreItemBaseBinding implements ItemClickListener.OnItemClickCallback {

    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 42 through 49 of the array that mapBindings fills, for views
     * reached by id rather than by tag; the array has 50 slots in all, so these sit at its end.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.mainLayout, 42);
        sViewsWithIds.put(IdRes.startGuideline, 43);
        sViewsWithIds.put(IdRes.iconImage, 44);
        sViewsWithIds.put(IdRes.labelText, 45);
        sViewsWithIds.put(IdRes.slotsGrid, 46);
        sViewsWithIds.put(IdRes.captionText, 47);
        sViewsWithIds.put(IdRes.endGuideline, 48);
        sViewsWithIds.put(IdRes.divider, 49);
    }

    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind was requested;
     * executeBindings rebinds item-derived values when either is set and attaches listeners only
     * for 0x2. Starting at -1 makes hasPendingBindings report true until invalidateAll in the
     * constructor sets the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views declared here belong only to this layout; the others are fields inherited from
     * StoreItemBaseBinding and filled through the super call in the constructor.
     */
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final com.gallavex.ui.common.TextView detailText;
    private final TextView slotIndexText;
    private final ConstraintLayout footerLayout;
    private final ConstraintLayout slotsContainer;
    private final ProgressBar loadingProgress;
    private final TextView statusText2;
    /**
     * One listener per clickable view; each is final and wraps a fixed source id, so none needs
     * rebuilding when the item changes.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated root and fills a 50-slot array, then the private constructor
     * casts each slot to its view type.
     */
    public SlotSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private SlotSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is a slot of the mapped array handed to the base class in its field order;
        // the zero says this binding observes no fields, which matches onFieldChange returning
        // false. A slot index that does not match the layout would fail here with a
        // ClassCastException or leave a null view.
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (ConstraintLayout) bindings[42],
                (com.gallavex.ui.common.TextView) bindings[47],
                (com.gallavex.ui.common.TextView) bindings[32],
                (GridLayout) bindings[46],
                (com.gallavex.ui.common.TextView) bindings[6],
                (ConstraintLayout) bindings[9],
                (TextView) bindings[8],
                (View) bindings[49],
                (View) bindings[7],
                (ImageView) bindings[12],
                (ConstraintLayout) bindings[11],
                (com.gallavex.ui.common.TextView) bindings[25],
                (TextView) bindings[26],
                (com.gallavex.ui.common.TextView) bindings[33],
                (Guideline) bindings[43],
                (FrameLayout) bindings[1],
                (Guideline) bindings[48],
                (com.gallavex.ui.common.TextView) bindings[17],
                (TextView) bindings[18],
                (com.gallavex.ui.common.TextView) bindings[45],
                (ConstraintLayout) bindings[38],
                (TextView) bindings[39],
                (ImageView) bindings[44],
                (com.gallavex.ui.common.TextView) bindings[27],
                (TextView) bindings[28],
                (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[34],
                (ConstraintLayout) bindings[40],
                (ConstraintLayout) bindings[14],
                (com.gallavex.ui.common.TextView) bindings[15],
                (TextView) bindings[16],
                (com.gallavex.ui.common.TextView) bindings[29],
                (TextView) bindings[30],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (com.gallavex.ui.common.TextView) bindings[23],
                (TextView) bindings[24],
                (com.gallavex.ui.common.TextView) bindings[19],
                (TextView) bindings[20],
                (com.gallavex.ui.common.TextView) bindings[21],
                (TextView) bindings[22]);
        // Clearing the tags drops the markers that mapBindings used to find these views, so the
        // views keep no leftover tag after mapping.
        this.priceText.setTag(null);
        this.phoneText.setTag(null);
        this.distanceText.setTag(null);
        this.ratingContainer.setTag(null);
        this.nameText.setTag(null);
        this.bottomDivider.setTag(null);
        this.favoriteIcon.setTag(null);
        this.actionsContainer.setTag(null);
        this.ratingText.setTag(null);
        this.statusText.setTag(null);
        this.callText.setTag(null);
        this.badgeContainer.setTag(null);
        // Slot 0 holds the root view of the layout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.detailText = (com.gallavex.ui.common.TextView) bindings[13];
        this.detailText.setTag(null);
        this.slotIndexText = (TextView) bindings[2];
        this.slotIndexText.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[31];
        this.footerLayout.setTag(null);
        this.slotsContainer = (ConstraintLayout) bindings[36];
        this.slotsContainer.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[37];
        this.loadingProgress.setTag(null);
        this.statusText2 = (TextView) bindings[41];
        this.statusText2.setTag(null);
        this.openText.setTag(null);
        this.closedText.setTag(null);
        this.infoContainer.setTag(null);
        this.distanceLabel.setTag(null);
        this.websiteText.setTag(null);
        this.hoursLabel.setTag(null);
        this.mapContainer.setTag(null);
        this.phoneContainer.setTag(null);
        this.websiteContainer.setTag(null);
        this.hoursContainer.setTag(null);
        this.orderText.setTag(null);
        this.orderLabel.setTag(null);
        this.pickupText.setTag(null);
        this.pickupLabel.setTag(null);
        this.deliveryLabel.setTag(null);
        this.deliveryText.setTag(null);
        this.reviewText.setTag(null);
        this.reviewLabel.setTag(null);
        this.featureText.setTag(null);
        this.featureLabel.setTag(null);
        this.serviceText.setTag(null);
        this.serviceLabel.setTag(null);
        // Links the root view to this binding so the binding can later be recovered from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new ItemClickListener(this, 2);
        // Source ids 1 to 5 are the cases of onItemClick: 1 onClick, 2 onInfoClick, 3
        // onDirections, 4 onRetry, 5 onSelected. Each field name is one above the id it carries,
        // so mCallback2 carries id 1; check the id argument when wiring a view.
        mCallback2 = new ItemClickListener(this, 1);
        mCallback6 = new ItemClickListener(this, 5);
        mCallback5 = new ItemClickListener(this, 4);
        mCallback4 = new ItemClickListener(this, 3);
        // Sets the flags to 0x2 and schedules the first bind, so listeners get attached and the
        // views receive values even before any item is set.
        invalidateAll();
    }

    /**
     * True while any bit is set, including the -1 start value.
     */
    @Override
    public boolean hasPendingBindings() {
        // Flags are read and written under the same lock as in executeBindings and setViewModel,
        // so a check from another thread sees a consistent value.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a pending 0x1 is absorbed, since 0x2 alone already
            // triggers the item-derived pass as well as the listener pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returning false means no observable field change schedules a rebind; updates reach the views
     * only through setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied. A value of another type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LocationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null; a null item binds the defaults traced in executeBindings.
     */
    public void setViewModel(@Nullable LocationItem ViewModel) {
        // The field is written before the dirty bit so that the bind started by the rebind request
        // reads the new item.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than binding at once; several calls before that pass
        // collapse into one bind of the latest item.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setViewModel arriving during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are placeholders: every value the apply step below writes is assigned in
        // the derive step first, since both run under the same 0x3 mask.
        Address2 viewModelStoreAddress = null;
        String viewModelStoreAddressStreetAddress1 = null;
        String viewModelStoreLegalEntityName = null;
        String viewModelSubtitle = null;
        String viewModelNote = null;
        String indexInt1 = null;
        boolean viewModelStoreDistanceNonNull = false;
        int viewModelIsAvailableViewVISIBLEViewGONE = 0;
        int viewModelSelectableViewVISIBLEViewGONE = 0;
        int viewModelSelectableViewGONEViewVISIBLE = 0;
        int viewModelSlotChoosenViewVISIBLEViewGONE = 0;
        int viewModelLoadingSlotsViewVISIBLEViewGONE = 0;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        int viewModelStoreDistanceViewVISIBLEViewGONE = 0;
        int viewModelStoreLegalEntityNameIsEmptyViewGONEViewVISIBLE = 0;
        int openTextColor = 0;
        int featureTextColor = 0;
        int callTextColor = 0;
        int reviewLabelColor = 0;
        int hoursLabelColor = 0;
        int pickupLabelColor = 0;
        int featureLabelColor = 0;
        int serviceTextColor = 0;
        int priceTextColor = 0;
        int detailTextColor = 0;
        int distanceTextColor = 0;
        int reviewTextColor = 0;
        int ratingTextColor = 0;
        int phoneTextColor = 0;
        int pickupTextColor = 0;
        int statusTextColor = 0;
        int serviceLabelColor = 0;
        int closedTextColor = 0;
        int websiteTextColor = 0;
        int deliveryLabelColor = 0;
        Drawable badgeContainerBackground = null;
        Drawable favoriteIconDrawable = null;

        // Local copy so the derive and apply steps use one item even if setViewModel replaces the
        // field meanwhile.
        LocationItem viewModel = this.viewModel;
        // Derive step: runs when the item changed or a full rebind was requested.
        if ((dirtyFlags & 0x3L) != 0) {
            int viewModelIndex = 0;
            Location2 viewModelStore = null;
            boolean viewModelIsAvailable = false;
            boolean viewModelSelectable = false;
            SelectionStatus viewModelSelectionStatus = null;

            // With a null item the defaults stand: index 0, not available, not selectable, null
            // status. Traced below, that gives slot number "1", disabled colors and drawables,
            // hours hidden and, because null differs from unselected, the slots container shown.
            if (viewModel != null) {
                // read viewModel.index
                viewModelIndex = viewModel.getIndex();
                // read viewModel.store
                viewModelStore = viewModel.getStore();
                // read viewModel.isAvailable
                viewModelIsAvailable = viewModel.isAvailable();
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.getSubtitle();
                // read viewModel.note
                viewModelNote = viewModel.getNote();
                // read viewModel.isSelectable
                viewModelSelectable = viewModel.isSelectable();
                // read viewModel.selectionStatus
                viewModelSelectionStatus = viewModel.getSelectionStatus();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsAvailable) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelSelectable) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }

            // The displayed number is one-based: index 0 shows "1", index 4 shows "5".
            int viewModelIndexInt1 = viewModelIndex + 1;
            viewModelIsAvailableViewVISIBLEViewGONE = ((viewModelIsAvailable) ? (View.VISIBLE) : (View.GONE));
            viewModelSelectableViewVISIBLEViewGONE = ((viewModelSelectable) ? (View.VISIBLE) : (View.GONE));
            // Each color and drawable below picks its disabled variant from this flag, and
            // phoneContainer is shown only when it is true.
            boolean viewModelNotSelectable = !viewModelSelectable;
            // infoContainer and websiteContainer share the visibility derived from slot_choosen,
            // while loadingProgress follows loading_slots.
            boolean viewModelSlotChoosen = viewModelSelectionStatus == SelectionStatus.slot_choosen;
            boolean viewModelLoadingSlots = viewModelSelectionStatus == SelectionStatus.loading_slots;
            // Selected means any status other than unselected, including null, so slot_choosen and
            // loading_slots both count as selected and show slotsContainer.
            boolean viewModelSelected = viewModelSelectionStatus != SelectionStatus.unselected;

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelNotSelectable) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L
                            | 0x200000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x200000000L | 0x800000000L
                            | 0x2000000000L | 0x20000000000L | 0x200000000000L | 0x800000000000L
                            | 0x2000000000000L | 0x8000000000000L | 0x20000000000000L | 0x80000000000000L
                            | 0x800000000000000L | 0x2000000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L
                            | 0x100000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x100000000L | 0x400000000L
                            | 0x1000000000L | 0x10000000000L | 0x100000000000L | 0x400000000000L
                            | 0x1000000000000L | 0x4000000000000L | 0x10000000000000L | 0x40000000000000L
                            | 0x400000000000000L | 0x1000000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelSlotChoosen) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelLoadingSlots) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Distance, address and legal entity name stay null when the item has no store, which
            // later hides nameText and the order views.
            Distance viewModelStoreDistance = null;
            if (viewModelStore != null) {
                // read viewModel.store.distance
                viewModelStoreDistance = viewModelStore.getDistance();
                // read viewModel.store.address
                viewModelStoreAddress = viewModelStore.getAddress();
                // read viewModel.store.legalEntityName
                viewModelStoreLegalEntityName = viewModelStore.getLegalEntityName();
            }

            // String concatenation turns the number into its decimal text, so 3 becomes "3".
            indexInt1 = ("") + (viewModelIndexInt1);
            // For a non-selectable item each text color resolves the disabled color resource
            // against that view's context; for a selectable one it resolves the enabled color.
            openTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.openText, ColorRes.textDisabled)) : (getColorFromResource(this.openText, ColorRes.textEnabled)));
            featureTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.featureText, ColorRes.textDisabled)) : (getColorFromResource(this.featureText, ColorRes.textEnabled)));
            callTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.callText, ColorRes.textDisabled)) : (getColorFromResource(this.callText, ColorRes.textEnabled)));
            reviewLabelColor = ((viewModelNotSelectable) ? (getColorFromResource(this.reviewLabel, ColorRes.textDisabled)) : (getColorFromResource(this.reviewLabel, ColorRes.textEnabled)));
            hoursLabelColor = ((viewModelNotSelectable) ? (getColorFromResource(this.hoursLabel, ColorRes.textDisabled)) : (getColorFromResource(this.hoursLabel, ColorRes.textEnabled)));
            pickupLabelColor = ((viewModelNotSelectable) ? (getColorFromResource(this.pickupLabel, ColorRes.textDisabled)) : (getColorFromResource(this.pickupLabel, ColorRes.textEnabled)));
            featureLabelColor = ((viewModelNotSelectable) ? (getColorFromResource(this.featureLabel, ColorRes.textDisabled)) : (getColorFromResource(this.featureLabel, ColorRes.textEnabled)));
            serviceTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.serviceText, ColorRes.textDisabled)) : (getColorFromResource(this.serviceText, ColorRes.textEnabled)));
            priceTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.priceText, ColorRes.textDisabled)) : (getColorFromResource(this.priceText, ColorRes.textEnabled)));
            // detailText and distanceText differ from the rest: when not selectable they take the
            // secondary disabled color rather than the plain disabled one.
            detailTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.detailText, ColorRes.secondaryTextDisabled)) : (getColorFromResource(this.detailText, ColorRes.textEnabled)));
            distanceTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.distanceText, ColorRes.secondaryTextDisabled)) : (getColorFromResource(this.distanceText, ColorRes.textEnabled)));
            reviewTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.reviewText, ColorRes.textDisabled)) : (getColorFromResource(this.reviewText, ColorRes.textEnabled)));
            ratingTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.ratingText, ColorRes.textDisabled)) : (getColorFromResource(this.ratingText, ColorRes.textEnabled)));
            // Drawables are resolved through AppCompatResources against the view's context,
            // swapping the badge background and the favorite icon between their enabled and
            // disabled resources.
            badgeContainerBackground = ((viewModelNotSelectable) ? (AppCompatResources.getDrawable(this.badgeContainer.getContext(), DrawableRes.badgeBackgroundDisabled)) : (AppCompatResources.getDrawable(this.badgeContainer.getContext(), DrawableRes.badgeBackgroundEnabled)));
            phoneTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.phoneText, ColorRes.textDisabled)) : (getColorFromResource(this.phoneText, ColorRes.textEnabled)));
            favoriteIconDrawable = ((viewModelNotSelectable) ? (AppCompatResources.getDrawable(this.favoriteIcon.getContext(), DrawableRes.favoriteIconDisabled)) : (AppCompatResources.getDrawable(this.favoriteIcon.getContext(), DrawableRes.favoriteIconEnabled)));
            pickupTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.pickupText, ColorRes.textDisabled)) : (getColorFromResource(this.pickupText, ColorRes.textEnabled)));
            statusTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.statusText, ColorRes.textDisabled)) : (getColorFromResource(this.statusText, ColorRes.textEnabled)));
            serviceLabelColor = ((viewModelNotSelectable) ? (getColorFromResource(this.serviceLabel, ColorRes.textDisabled)) : (getColorFromResource(this.serviceLabel, ColorRes.textEnabled)));
            closedTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.closedText, ColorRes.textDisabled)) : (getColorFromResource(this.closedText, ColorRes.textEnabled)));
            websiteTextColor = ((viewModelNotSelectable) ? (getColorFromResource(this.websiteText, ColorRes.textDisabled)) : (getColorFromResource(this.websiteText, ColorRes.textEnabled)));
            deliveryLabelColor = ((viewModelNotSelectable) ? (getColorFromResource(this.deliveryLabel, ColorRes.textDisabled)) : (getColorFromResource(this.deliveryLabel, ColorRes.textEnabled)));
            // Inverse of the selectable visibility: ratingContainer shows when the item is
            // selectable and phoneContainer when it is not, so, as set here, exactly one of the
            // two is visible.
            viewModelSelectableViewGONEViewVISIBLE = ((viewModelNotSelectable) ? (View.VISIBLE) : (View.GONE));
            viewModelSlotChoosenViewVISIBLEViewGONE = ((viewModelSlotChoosen) ? (View.VISIBLE) : (View.GONE));
            viewModelLoadingSlotsViewVISIBLEViewGONE = ((viewModelLoadingSlots) ? (View.VISIBLE) : (View.GONE));
            viewModelSelectedViewVISIBLEViewGONE = ((viewModelSelected) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.store.distance != null
            viewModelStoreDistanceNonNull = (viewModelStoreDistance) != null;
            // TextUtils.isEmpty is true for null as well as empty text, so a missing store and a
            // blank name both hide the order views.
            boolean viewModelStoreLegalEntityNameIsEmpty = TextUtils.isEmpty(viewModelStoreLegalEntityName);
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelStoreDistanceNonNull) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelStoreLegalEntityNameIsEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }

            // read viewModel.store.address.streetAddress1
            viewModelStoreAddressStreetAddress1 = viewModelStoreAddress != null ? viewModelStoreAddress.getStreetAddress1() : null;
            // nameText is shown only when the store has a distance; the same boolean goes to
            // bindSelection for bottomDivider.
            viewModelStoreDistanceViewVISIBLEViewGONE = ((viewModelStoreDistanceNonNull) ? (View.VISIBLE) : (View.GONE));
            viewModelStoreLegalEntityNameIsEmptyViewGONEViewVISIBLE = ((!viewModelStoreLegalEntityNameIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Apply step, under the same mask as the derive step, so every value it writes was
        // computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // priceText receives the whole address object, possibly null, through the
            // StoreBindings adapter, while deliveryLabel further down receives only its first
            // street line.
            StoreBindings.bindAddress(this.priceText, viewModelStoreAddress);
            this.priceText.setTextColor(priceTextColor);
            this.phoneText.setTextColor(phoneTextColor);
            this.distanceText.setTextColor(distanceTextColor);
            this.ratingContainer.setVisibility(viewModelSelectableViewVISIBLEViewGONE);
            this.nameText.setVisibility(viewModelStoreDistanceViewVISIBLEViewGONE);
            // Several StoreBindings adapters take the whole item, which may be null, rather than a
            // derived value, so they must cope with a missing item themselves.
            StoreBindings.bindDistance(this.nameText, viewModel);
            StoreBindings.bindSelection(this.bottomDivider, viewModelStoreDistanceNonNull);
            ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, favoriteIconDrawable);
            this.ratingText.setTextColor(ratingTextColor);
            this.statusText.setTextColor(statusTextColor);
            this.callText.setTextColor(callTextColor);
            ViewBindingAdapter.setBackground(this.badgeContainer, badgeContainerBackground);
            // titleText shows the note and statusText2 the subtitle, taken straight from the item;
            // a null value leaves the view empty.
            TextViewBindingAdapter.setText(this.titleText, viewModelNote);
            this.detailText.setTextColor(detailTextColor);
            // The slot number text is set first, then applyLabelSize receives the same string.
            TextViewBindingAdapter.setText(this.slotIndexText, indexInt1);
            StoreBindings.applyLabelSize(this.slotIndexText, indexInt1);
            StoreBindings.bindServiceBadges(this.footerLayout, viewModel);
            // Loading, chosen and selected states each drive their own view: for example status
            // loading_slots shows slotsContainer and loadingProgress but hides infoContainer and
            // websiteContainer.
            this.slotsContainer.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
            this.loadingProgress.setVisibility(viewModelLoadingSlotsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.statusText2, viewModelSubtitle);
            this.openText.setTextColor(openTextColor);
            this.closedText.setTextColor(closedTextColor);
            this.infoContainer.setVisibility(viewModelSlotChoosenViewVISIBLEViewGONE);
            StoreBindings.bindTimeLabel(this.distanceLabel, viewModel);
            this.websiteText.setTextColor(websiteTextColor);
            this.hoursLabel.setTextColor(hoursLabelColor);
            StoreBindings.bindSearchVisibility(this.mapContainer, viewModel);
            this.phoneContainer.setVisibility(viewModelSelectableViewGONEViewVISIBLE);
            this.websiteContainer.setVisibility(viewModelSlotChoosenViewVISIBLEViewGONE);
            // hoursContainer gets its visibility from isAvailable before it is passed with the
            // item to bindHours, so bindHours runs after that visibility is set.
            this.hoursContainer.setVisibility(viewModelIsAvailableViewVISIBLEViewGONE);
            StoreBindings.bindHours(this.hoursContainer, viewModel);
            // orderText and orderLabel share one visibility: both hidden when the legal entity
            // name is null or empty, both shown otherwise.
            this.orderText.setVisibility(viewModelStoreLegalEntityNameIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.orderLabel, viewModelStoreLegalEntityName);
            this.orderLabel.setVisibility(viewModelStoreLegalEntityNameIsEmptyViewGONEViewVISIBLE);
            this.pickupText.setTextColor(pickupTextColor);
            this.pickupLabel.setTextColor(pickupLabelColor);
            // deliveryLabel shows only the first street line, which is null when the store or its
            // address is missing.
            TextViewBindingAdapter.setText(this.deliveryLabel, viewModelStoreAddressStreetAddress1);
            this.deliveryLabel.setTextColor(deliveryLabelColor);
            StoreBindings.bindStatus(this.deliveryText, viewModel);
            this.reviewText.setTextColor(reviewTextColor);
            this.reviewLabel.setTextColor(reviewLabelColor);
            this.featureText.setTextColor(featureTextColor);
            this.featureLabel.setTextColor(featureLabelColor);
            this.serviceText.setTextColor(serviceTextColor);
            this.serviceLabel.setTextColor(serviceLabelColor);
        }
        // Listeners depend on no item value, so they are attached only on a full rebind, which the
        // constructor requests once; an item change alone (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.distanceText.setOnClickListener(mCallback2);
            this.actionsContainer.setOnClickListener(mCallback3);
            this.infoContainer.setOnClickListener(mCallback5);
            this.mapContainer.setOnClickListener(mCallback4);
            this.websiteContainer.setOnClickListener(mCallback6);
        }
    }

    /**
     * Reads the item at click time, not at bind time, so a row rebound to another item calls that
     * item's handlers. With no item or a null handler the click does nothing, and an id outside 1
     * to 5 matches no case.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Id 1 comes from distanceText and calls onClick with the item.
            case 1: {
                // viewModel
                LocationItem viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onClick
                    Function1<LocationItem, Unit> viewModelOnClick = viewModel.getOnClick();
                    if (viewModelOnClick != null) {
                        // viewModel.onClick.invoke(viewModel)
                        viewModelOnClick.invoke(viewModel);
                    }
                }
                break;
            }
            // Id 2 comes from actionsContainer and calls onInfoClick with the item.
            case 2: {
                // viewModel
                LocationItem viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onInfoClick
                    Function1<LocationItem, Unit> viewModelOnInfoClick = viewModel.getOnInfoClick();
                    if (viewModelOnInfoClick != null) {
                        // viewModel.onInfoClick.invoke(viewModel)
                        viewModelOnInfoClick.invoke(viewModel);
                    }
                }
                break;
            }
            // Id 3 comes from mapContainer and calls onDirections with the item.
            case 3: {
                // viewModel
                LocationItem viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onDirections
                    Function1<LocationItem, Unit> viewModelOnDirections = viewModel.getOnDirections();
                    if (viewModelOnDirections != null) {
                        // viewModel.onDirections.invoke(viewModel)
                        viewModelOnDirections.invoke(viewModel);
                    }
                }
                break;
            }
            // Id 4 comes from infoContainer, which is visible only for slot_choosen, and calls
            // onRetry with the item.
            case 4: {
                // viewModel
                LocationItem viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onRetry
                    Function1<LocationItem, Unit> viewModelOnRetry = viewModel.getOnRetry();
                    if (viewModelOnRetry != null) {
                        // viewModel.onRetry.invoke(viewModel)
                        viewModelOnRetry.invoke(viewModel);
                    }
                }
                break;
            }
            // Id 5 comes from websiteContainer, also visible only for slot_choosen, and calls
            // onSelected with the item.
            case 5: {
                // viewModel
                LocationItem viewModel = this.viewModel;
                if (viewModel != null) {
                    // viewModel.onSelected
                    Function1<LocationItem, Unit> viewModelOnSelected = viewModel.getOnSelected();
                    if (viewModelOnSelected != null) {
                        // viewModel.onSelected.invoke(viewModel)
                        viewModelOnSelected.invoke(viewModel);
                    }
                }
                break;
            }
        }
    }
}
