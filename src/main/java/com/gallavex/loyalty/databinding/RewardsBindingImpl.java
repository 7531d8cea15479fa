/*
 * Binds a RewardDetailsViewModel to a screen made of a map, a location image, two recycler lists,
 * merchant and total texts and an included ticket card. The view model's LiveData and
 * RecyclerViewConfig objects are registered in observable slots 0 to 10. A change in slot n makes
 * onFieldChange set bit n of mDirtyFlags, setViewModel sets 0x800 and invalidateAll sets 0x1000.
 * executeBindings takes and clears those bits under the object lock, re-reads only the values
 * whose bits are set, derives each visibility, and writes only the views those bits cover. It then
 * runs the included card's bindings. setLifecycleOwner, invalidateAll and hasPendingBindings all
 * forward to that card binding.
 */
package com.gallavex.loyalty.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.claimpoints.LoyaltyBindings;
import com.gallavex.loyalty.rewarddetails.MapViews;
import com.gallavex.loyalty.rewarddetails.RewardDetailsViewModel;
import com.gallavex.loyalty.binding.RecyclerViewConfig;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;
import app.payment.resource.Resource.Status;
import app.transactions.model.CampaignItem;
import app.transactions.model.TransactionDetails;
import app.transactions.model.VoucherItem;

import java.util.List;
import java.util.Map;

/**
 * The containerView, locationImageView and mapView fields read below are not declared here; they
 * are inherited from this base type and handed to it by the super call in the private constructor.
 */
public class RewardsBindingImpl extends MapFragmentBinding  {

    /**
     * Both tables describe the layout to mapBindings. sIncludes marks the included card layout.
     * sViewsWithIds maps views that are found by their plain view id, rather than by a binding
     * tag, to their slots in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout, taken from index 0 of the bindings array; its tag is cleared in the
     * constructor like the tags of the other bound views.
     */
    private final ConstraintLayout mboundView0;

    public RewardsBindingImpl(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the root hierarchy once and returns a 24-slot array (indices 0 to 23),
        // which the private constructor unpacks by index. The static tables below are ready before
        // this runs because class initialisation comes first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    static {
        // Slot 1, the headerLayout, contains the include_card_ticket layout, whose binding lands
        // at index 21. The toolbar and the nested scroll view are found by view id and placed at
        // 22 and 23, the last two of the 24 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[]{"include_card_ticket"}, new int[]{21}, new int[]{LayoutIds.include_card_ticket});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 22);
        sViewsWithIds.put(ViewIds.nestedScroll, 23);
    }

    private  RewardsBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {


        // Passes 11 as the number of observable slots, which matches ids 0 to 10 used by
        // onFieldChange and executeBindings. The views held by the base type come from indices 20,
        // 22, 4, 3 and 23.
        super(bindingComponent,
                root,
                11,
                (FrameLayout) bindings[20],
                (SecondaryToolbar) bindings[22],
                (ImageView) bindings[4],
                (MapView) bindings[3],
                (NestedScrollView) bindings[23]
        );

        // Clears the tag that lookup relied on, so the view's tag is free for other use. Each cast
        // here and below throws ClassCastException if a slot holds a view of a different type than
        // the layout declares.
        this.containerView.setTag(null);
        this.locationImageView.setTag(null);
        this.mapView.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.pointsLabel = (TextView) bindings[10];
        this.pointsLabel.setTag(null);
        this.historyList = (RecyclerView) bindings[11];
        this.historyList.setTag(null);
        // Index 21 holds the included card's own binding, not a view. Registering it as contained
        // links it to this binding, and the forwarding in invalidateAll, hasPendingBindings and
        // executeBindings relies on this reference.
        this.cardTicketBinding = (ViewModelBindingBase) bindings[21];
        setContainedBinding(cardTicketBinding);
        this.historyDivider = (View) bindings[12];
        this.historyDivider.setTag(null);
        this.merchantContainer = (FrameLayout) bindings[13];
        this.merchantContainer.setTag(null);
        this.noItemsText = (TextView) bindings[14];
        this.noItemsText.setTag(null);
        this.itemsContainer = (LinearLayout) bindings[15];
        this.itemsContainer.setTag(null);
        this.pointsText = (TextView) bindings[16];
        this.pointsText.setTag(null);
        this.countText = (TextView) bindings[17];
        this.countText.setTag(null);
        this.rewardsList = (RecyclerView) bindings[18];
        this.rewardsList.setTag(null);
        this.rewardsDivider = (View) bindings[19];
        this.rewardsDivider.setTag(null);
        this.emptyStateView = (View) bindings[2];
        this.emptyStateView.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.merchantNameText = (TextView) bindings[6];
        this.merchantNameText.setTag(null);
        this.merchantAddressText = (TextView) bindings[7];
        this.merchantAddressText.setTag(null);
        this.totalText = (TextView) bindings[8];
        this.totalText.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);


        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);

        // This call must stay after every field is assigned, cardTicketBinding in particular,
        // because invalidateAll calls into cardTicketBinding and requests a rebind.
        invalidateAll();


    }
        /**
         * Pending-change bits: 0x1 to 0x400 stand for observable slots 0 to 10, 0x800 for a new
         * view model and 0x1000 for a full invalidation. The field starts at -1L, with all bits
         * set, but the constructor's invalidateAll call overwrites it with 0x1000.
         */
        private long mDirtyFlags = -1L;

        private final LinearLayout headerLayout;

        private final TextView pointsLabel;

        private final View historyDivider;

        private final RecyclerView historyList;

        private final FrameLayout merchantContainer;

        private final TextView noItemsText;

        private final LinearLayout itemsContainer;

        private final View rewardsDivider;

        private final RecyclerView rewardsList;

        private final View emptyStateView;

        private final LinearLayout footerLayout;

        private final ViewModelBindingBase cardTicketBinding;

        private final TextView pointsText;

        private final TextView countText;

        private final TextView totalText;

        private final TextView merchantNameText;

        private final TextView merchantAddressText;

        private final TextView titleText;

        @Override
        public void invalidateAll() {
            synchronized (this) {
                // Assigns 0x1000 instead of OR-ing it in. Every compute and apply mask in
                // executeBindings includes that bit, so it alone forces every value to be re-read
                // and every view to be rewritten, and other pending bits would add nothing.
                mDirtyFlags = 0x1000L;
            }
            cardTicketBinding.invalidateAll();
            requestRebind();
        }

        /**
         * Reports pending work if any of this binding's own bits is set, and otherwise asks the
         * included card. A clean outer binding with a dirty card therefore still returns true.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return cardTicketBinding.hasPendingBindings();
        }
        @Override
        protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
            // Called when the observable registered in slot localFieldId reports a change. Each
            // case casts to the type that executeBindings registered for that slot, and returning
            // true tells ViewDataBinding to schedule a rebind. An unknown slot returns false and
            // changes nothing.
            switch (localFieldId) {
                case 0 :
                    return onChangeItemList(((LiveData<List<CampaignItem>>) object), fieldId);
                case 1 :
                    return onChangeRewardItems(((MutableLiveData<List<LatLng>>) object), fieldId);
                case 2 :
                    return onChangeVoucherRedeemStatus(((RecyclerViewConfig) object), fieldId);
                case 3 :
                    return onChangeIsEmptyState(((MutableLiveData<Boolean>) object), fieldId);
                case 4 :
                    return onChangeMenu(((MutableLiveData<String>) object), fieldId);
                case 5 :
                    return onChangeMenuVisibility(((MutableLiveData<Boolean>) object), fieldId);
                case 6 :
                    return onChangeAddressVisibility(((MutableLiveData<Boolean>) object), fieldId);
                case 7 :
                    return onChangeVoucherHistoryStatus(((RecyclerViewConfig) object), fieldId);
                case 8 :
                    return onChangeVoucherHistory(((LiveData<List<VoucherItem>>) object), fieldId);
                case 9 :
                    return onChangeHistoryHeaderData(((LiveData<Status>) object), fieldId);
                case 10 :
                    return onChangeItemDataList(((LiveData<TransactionDetails>) object), fieldId);
            }
            return false;
        }
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Copies and clears the pending bits while holding the lock, so a change that arrives
            // while the views are being written sets fresh bits for the next pass instead of being
            // lost. The higher bits OR-ed into dirtyFlags below only record which branch a value
            // took, and they live in this local copy alone.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;

            }
            // A null view model is allowed. Each getter is skipped and every slot is registered
            // with null. Every visibility then becomes GONE, except the location image, which
            // becomes VISIBLE.
            RewardDetailsViewModel viewModel = this.viewModel;
            List<CampaignItem> campaignItems = null;
            boolean campaignItemsNotNull = false;
            List<LatLng> routePoints = null;
            Bitmap routeBitmap = null;
            boolean routePointsNotNull = false;
            boolean routePointsNull = false;
            RecyclerViewConfig voucherListConfig = null;
            int itemsContainerVisibility = 0;
            String title = null;
            int emptyStateVisibility = 0;
            int noItemsTextVisibility = 0;
            RecyclerViewConfig campaignListConfig = null;
            List<VoucherItem> voucherItems = null;
            boolean voucherItemsNotNull = false;
            Status resourceState = null;
            String merchantAddress = null;
            String merchantName = null;
            String itemCountText = null;
            int merchantContainerVisibility = 0;
            String totalLabel = null;
            String redeemedLabel = null;
            String pointsLabelText = null;
            String earnedLabel = null;

            // Bits 0 to 12 (0x1fff) are the only bits ever stored in mDirtyFlags, and each block
            // below checks its own slot bit together with 0x800 and 0x1000. For example, after
            // only setViewModel the flags are 0x800, so every block runs and re-registers every
            // slot. After only a route change they are 0x2, so only the 0x1802 blocks run.
            if ((dirtyFlags & 0x1fffL) != 0L) {
                long dirtyFlagsCampaignItems = dirtyFlags & 0x1801L;
                if (dirtyFlagsCampaignItems != 0L) {
                    LiveData<List<CampaignItem>> campaignItemsLiveData = null;
                    if (viewModel != null) {
                        campaignItemsLiveData = viewModel.getRewardItems();
                    }
                    // Re-registering moves the observer when the view model returns a different
                    // LiveData, and removes the observer when null is passed.
                    updateLiveDataRegistration(0, campaignItemsLiveData);
                    if (campaignItemsLiveData != null) {
                        campaignItems = campaignItemsLiveData.getValue();
                    }
                    campaignItemsNotNull = campaignItems != null;
                    if (dirtyFlagsCampaignItems != 0L) {
                        // 0x1000000 marks a non-null list, so the size check after these blocks
                        // runs only when a list exists.
                        dirtyFlags |= campaignItemsNotNull ? 0x1000000L : 0x800000L;
                    }
                }
                long dirtyFlagsRoutePoints = dirtyFlags & 0x1802L;
                if (dirtyFlagsRoutePoints != 0L) {
                    MutableLiveData<List<LatLng>> routePointsLiveData = null;
                    if (viewModel != null) {
                        routePointsLiveData = viewModel.getRoutePoints();
                        // The bitmap is captured each time this block runs and is passed together
                        // with the points to MapViews.initMap.
                        routeBitmap = viewModel.captureViewBitmap();
                    }
                    updateLiveDataRegistration(1, routePointsLiveData);
                    if (routePointsLiveData != null) {
                        routePoints = routePointsLiveData.getValue();
                    }
                    routePointsNotNull = routePoints != null;
                    routePointsNull = routePoints == null;
                    if (dirtyFlagsRoutePoints != 0L) {
                        // Two bit pairs record the null test: 0x40000 or 0x20000, then 0x80000000
                        // or 0x100000000. The size test below reads 0x40000 and 0x80000000, and
                        // both of these are set only for a non-null list.
                        dirtyFlags |= routePointsNotNull ? 0x40000L : 0x20000L;
                    }
                    if ((dirtyFlags & 0x1802L) != 0L) {
                        dirtyFlags |= routePointsNull ? 0x100000000L : 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x1804L) != 0L) {
                    if (viewModel != null) {
                        voucherListConfig = viewModel.getSecondAdapter();
                    }
                    // RecyclerViewConfig is registered as a plain Observable rather than as
                    // LiveData. A change on it sets bit 0x4, which rebinds rewardsList.
                    updateRegistration(2, voucherListConfig);
                }
                long dirtyFlagsPointsVisible = dirtyFlags & 0x1808L;
                if (dirtyFlagsPointsVisible != 0L) {
                    MutableLiveData<Boolean> pointsVisibleLiveData = null;
                    if (viewModel != null) {
                        pointsVisibleLiveData = viewModel.getItemsVisible();
                    }
                    updateLiveDataRegistration(3, pointsVisibleLiveData);
                    // safeUnbox turns a missing LiveData or a null value into false, so
                    // itemsContainer stays GONE until the value is true.
                    boolean pointsVisible = safeUnbox(pointsVisibleLiveData != null ? pointsVisibleLiveData.getValue() : null);
                    if (dirtyFlagsPointsVisible != 0L) {
                        dirtyFlags |= pointsVisible ? 1073741824L : 536870912L;
                    }
                    itemsContainerVisibility = pointsVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x1810L) != 0L) {
                    MutableLiveData<String> titleLiveData = null;
                    if (viewModel != null) {
                        titleLiveData = viewModel.getTotalAmount();
                    }
                    updateLiveDataRegistration(4, titleLiveData);
                    if (titleLiveData != null) {
                        title = titleLiveData.getValue();
                    }
                }
                long dirtyFlagsEmptyState = dirtyFlags & 0x1820L;
                if (dirtyFlagsEmptyState != 0L) {
                    MutableLiveData<Boolean> emptyStateLiveData = null;
                    if (viewModel != null) {
                        emptyStateLiveData = viewModel.getEmptyStateVisible();
                    }
                    updateLiveDataRegistration(5, emptyStateLiveData);
                    boolean emptyStateVisible = safeUnbox(emptyStateLiveData != null ? emptyStateLiveData.getValue() : null);
                    if (dirtyFlagsEmptyState != 0L) {
                        dirtyFlags |= emptyStateVisible ? 65536L : 32768L;
                    }
                    emptyStateVisibility = emptyStateVisible ? View.VISIBLE : View.GONE;
                }
                long dirtyFlagsRedeemed = dirtyFlags & 0x1840L;
                if (dirtyFlagsRedeemed != 0L) {
                    MutableLiveData<Boolean> redeemedVisibleLiveData = null;
                    if (viewModel != null) {
                        redeemedVisibleLiveData = viewModel.getNoItemsVisible();
                    }
                    updateLiveDataRegistration(6, redeemedVisibleLiveData);
                    boolean redeemedVisible = safeUnbox(redeemedVisibleLiveData != null ? redeemedVisibleLiveData.getValue() : null);
                    if (dirtyFlagsRedeemed != 0L) {
                        dirtyFlags |= redeemedVisible ? 68719476736L : 34359738368L;
                    }
                    noItemsTextVisibility = redeemedVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x1880L) != 0L) {
                    if (viewModel != null) {
                        campaignListConfig = viewModel.getThirdAdapter();
                    }
                    updateRegistration(7, campaignListConfig);
                }
                long dirtyFlagsVoucherItems = dirtyFlags & 0x1900L;
                if (dirtyFlagsVoucherItems != 0L) {
                    LiveData<List<VoucherItem>> voucherItemsLiveData = null;
                    if (viewModel != null) {
                        voucherItemsLiveData = viewModel.getItemDetailsList();
                    }
                    updateLiveDataRegistration(8, voucherItemsLiveData);
                    if (voucherItemsLiveData != null) {
                        voucherItems = voucherItemsLiveData.getValue();
                    }
                    voucherItemsNotNull = voucherItems != null;
                    if (dirtyFlagsVoucherItems != 0L) {
                        dirtyFlags |= voucherItemsNotNull ? 0x100000L : 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1a00L) != 0L) {
                    LiveData<Status> resourceStateLiveData = null;
                    if (viewModel != null) {
                        resourceStateLiveData = viewModel.getConnectionState();
                    }
                    updateLiveDataRegistration(9, resourceStateLiveData);
                    if (resourceStateLiveData != null) {
                        resourceState = resourceStateLiveData.getValue();
                    }
                }
                long dirtyFlagsTransactionDetails = dirtyFlags & 0x1c00L;
                if (dirtyFlagsTransactionDetails != 0L) {
                    LiveData<TransactionDetails> transactionDetailsLiveData = null;
                    if (viewModel != null) {
                        transactionDetailsLiveData = viewModel.getTransactionState();
                    }
                    updateLiveDataRegistration(10, transactionDetailsLiveData);
                    TransactionDetails transactionDetails = null;
                    if (transactionDetailsLiveData != null) {
                        transactionDetails = transactionDetailsLiveData.getValue();
                    }
                    List<VoucherItem> transactionItems = null;
                    Integer itemCount = null;
                    if (transactionDetails != null) {
                        merchantAddress = transactionDetails.getMerchantAddress();
                        merchantName = transactionDetails.getMerchantName();
                        transactionItems = transactionDetails.getVouchers();
                        itemCount = transactionDetails.getRedeemedPoints();
                    }
                    // merchantContainer shows only when the details and their voucher list are
                    // both present and the list is empty. Null details or a null list leave this
                    // false, which makes the container GONE. For example, an empty voucher list
                    // gives VISIBLE and a list with one voucher gives GONE.
                    boolean transactionItemsEmpty = false;
                    if (transactionItems != null) {
                        transactionItemsEmpty = transactionItems.isEmpty();
                    }
                    if (dirtyFlagsTransactionDetails != 0L) {
                        dirtyFlags |= transactionItemsEmpty ? 67108864L : 33554432L;
                    }
                    // A null point count leaves countText null; a count of 250 is shown as "250".
                    if (itemCount != null) {
                        itemCountText = itemCount.toString();
                    }
                    merchantContainerVisibility = transactionItemsEmpty ? View.VISIBLE : View.GONE;
                }
                // The labels come from a plain map that is read only when the view model is set or
                // everything is invalidated, because no slot observes it. A missing key yields
                // null text.
                if ((dirtyFlags & 0x1800L) != 0L) {
                    Map<String, String> viewModelGetStrings = null;
                    if (viewModel != null) {
                        viewModelGetStrings = viewModel.getTranslations();
                    }
                    if (viewModelGetStrings != null) {
                        totalLabel = viewModelGetStrings.get("page_history_total");
                        redeemedLabel = viewModelGetStrings.get("page_history_redeemed");
                        pointsLabelText = viewModelGetStrings.get("page_history_points");
                        earnedLabel = viewModelGetStrings.get("page_history_earned");
                    }
                }
            }

            boolean campaignItemsNotEmpty = false;
            // Campaign rows count as non-empty only for a non-null list with at least one item. A
            // null list never gets the 0x1000000 bit, and an empty list fails the size > 0 test.
            if ((dirtyFlags & 0x1000000L) != 0L && (campaignItems != null ? campaignItems.size() : 0) > 0) {
                campaignItemsNotEmpty = true;
            }
            boolean routePointsNotEmpty = false;
            boolean routePointsEmpty = false;
            // Runs only for a non-null route list. An empty list gives routePointsNotEmpty false
            // and routePointsEmpty true, and a list of three points gives the reverse.
            if ((dirtyFlags & 0x80040000L) != 0L) {
                int routePointsSize = 0;
                if (routePoints != null) {
                    routePointsSize = routePoints.size();
                }
                routePointsNotEmpty = (dirtyFlags & 0x40000L) != 0L && routePointsSize > 0;
                routePointsEmpty = (dirtyFlags & 0x80000000L) != 0L && routePointsSize == 0;
            }
            boolean voucherItemsNotEmpty = false;
            if ((dirtyFlags & 0x100000L) != 0L && (voucherItems != null ? voucherItems.size() : 0) > 0) {
                voucherItemsNotEmpty = true;
            }
            long dirtyFlagsRouteVisibility = dirtyFlags & 0x1802L;
            int mapViewVisibility = 0;
            int footerLayoutVisibility = 0;
            int backgroundImageVisibility = 0;
            if (dirtyFlagsRouteVisibility != 0L) {
                // For a null list, the flags set above decide the result: not-empty is forced to
                // false and empty is forced to true, so a null list and an empty list produce the
                // same views.
                if (!routePointsNotNull) {
                    routePointsNotEmpty = false;
                }
                if (routePointsNull) {
                    routePointsEmpty = true;
                }
                if (dirtyFlagsRouteVisibility != 0L) {
                    dirtyFlags |= routePointsNotEmpty ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x1802L) != 0L) {
                    if (routePointsEmpty) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 134217728L;
                    }
                }
                // The two flags are always opposites, so exactly one of mapView and
                // locationImageView is VISIBLE, and the footer follows the map.
                mapViewVisibility = routePointsNotEmpty ? View.VISIBLE : View.GONE;
                footerLayoutVisibility = routePointsEmpty ? View.GONE : View.VISIBLE;
                backgroundImageVisibility = routePointsEmpty ? View.VISIBLE : View.GONE;
            }
            long dirtyFlagsVoucherVisibility = dirtyFlags & 0x1900L;
            int voucherItemsVisibility = 0;
            if (dirtyFlagsVoucherVisibility != 0L) {
                // Uses the same null-then-size rule as the campaign list; the result drives
                // rewardsList and its divider.
                if (!voucherItemsNotNull) {
                    voucherItemsNotEmpty = false;
                }
                if (dirtyFlagsVoucherVisibility != 0L) {
                    dirtyFlags |= voucherItemsNotEmpty ? 274877906944L : 137438953472L;
                }
                voucherItemsVisibility = voucherItemsNotEmpty ? View.VISIBLE : View.GONE;
            }
            long dirtyFlagsCampaignVisibility = dirtyFlags & 0x1801L;
            int campaignItemsVisibility = 0;
            if (dirtyFlagsCampaignVisibility != 0L) {
                if (!campaignItemsNotNull) {
                    campaignItemsNotEmpty = false;
                }
                if (dirtyFlagsCampaignVisibility != 0L) {
                    dirtyFlags |= campaignItemsNotEmpty ? 4194304L : 2097152L;
                }
                campaignItemsVisibility = campaignItemsNotEmpty ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1a00L) != 0L) {
                // The container's loading visibility comes from the resource status, which is null
                // while the LiveData or its value is missing.
                LoyaltyBindings.bindLoadingVisibility(this.containerView, resourceState);
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                this.locationImageView.setVisibility(backgroundImageVisibility);
                this.mapView.setVisibility(mapViewVisibility);
                // initMap runs on every route or view model change, and receives null points and a
                // null bitmap when the view model is null.
                MapViews.initMap(this.mapView, routePoints, routeBitmap);
                this.footerLayout.setVisibility(footerLayoutVisibility);
            }
            if ((dirtyFlags & 0x1801L) != 0L) {
                this.pointsLabel.setVisibility(campaignItemsVisibility);
                this.historyList.setVisibility(campaignItemsVisibility);
                this.historyDivider.setVisibility(campaignItemsVisibility);
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                TextViewBindingAdapter.setText(this.pointsLabel, earnedLabel);
                // The included card gets the same view model here, so it changes only when this
                // binding's view model changes or on a full invalidation.
                this.cardTicketBinding.setViewModel(viewModel);
                TextViewBindingAdapter.setText(this.noItemsText, redeemedLabel);
                TextViewBindingAdapter.setText(this.pointsText, pointsLabelText);
                TextViewBindingAdapter.setText(this.totalText, totalLabel);
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                // Slot 7's config is applied to historyList here and slot 2's config to
                // rewardsList further down; a null config is passed on unchanged.
                RecyclerViewConfig.bind(this.historyList, campaignListConfig);
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                this.merchantContainer.setVisibility(merchantContainerVisibility);
                TextViewBindingAdapter.setText(this.countText, itemCountText);
                TextViewBindingAdapter.setText(this.merchantNameText, merchantName);
                TextViewBindingAdapter.setText(this.merchantAddressText, merchantAddress);
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                this.noItemsText.setVisibility(noItemsTextVisibility);
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                this.itemsContainer.setVisibility(itemsContainerVisibility);
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                this.rewardsList.setVisibility(voucherItemsVisibility);
                this.rewardsDivider.setVisibility(voucherItemsVisibility);
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                RecyclerViewConfig.bind(this.rewardsList, voucherListConfig);
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                this.emptyStateView.setVisibility(emptyStateVisibility);
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                TextViewBindingAdapter.setText(this.titleText, title);
            }
            // Runs the included card's pending bindings last, after its view model has been set
            // above.
            executeBindingsOn(cardTicketBinding);
        }

    private boolean onChangeItemList(LiveData<List<CampaignItem>> data, int fieldId) {
        // Every slot handler follows this pattern. Only a whole-object change (BindingIds._all)
        // sets the slot's bit, here 0x1 for slot 0. Any other field id returns false, and no
        // rebind is scheduled.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }

    }
    private boolean onChangeRewardItems(MutableLiveData<List<LatLng>> data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }

    }
    private boolean onChangeVoucherRedeemStatus(RecyclerViewConfig config, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmptyState(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenu(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuVisibility(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressVisibility(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoucherHistoryStatus(RecyclerViewConfig config, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoucherHistory(LiveData<List<VoucherItem>> data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryHeaderData(LiveData<Status> data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemDataList(LiveData<TransactionDetails> data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included card needs the same owner, because LiveData slots are observed only while a
        // lifecycle owner is set. Without one, LiveData changes never reach executeBindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardTicketBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;

        // Accepts only BindingIds.viewModel; any other id is ignored and false is returned. A
        // variable of the wrong type throws ClassCastException at the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((RewardDetailsViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RewardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 makes the next pass re-read every slot from the new view model and
            // re-register every observer. The listeners of the viewModel property are then
            // notified, and that pass is scheduled.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
