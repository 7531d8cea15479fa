/*
 * Binds the order-confirmation layout to a ConfirmOrderViewModel and keeps it current.
 * setViewModel and the five observed sources (selected location, order LiveData, getTime,
 * getDiscount and the order summary) each set a bit in mDirtyFlags and call requestRebind.
 * executeBindings later takes and clears those bits under the object lock, rereads only the
 * affected parts of the model and writes only the views that depend on them. The sources are
 * registered during executeBindings itself, so each one is watched only after a binding pass has
 * read it. Clicks on three views come back through onItemClick, which reads mViewModel at the
 * moment of the click.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderViewModel;
import com.gallavex.remote_order.confirm_order.presentation.recycler.RecyclerConfig;
import com.gallavex.remote_order.cardtype.ViewBindings;
import com.gallavex.ui.common.Button;

import app.model.dto.locations.Address2;
import app.model.dto.locations.Location2;
import app.order.dto.CreatedOrder;
import app.order.dto.CreateOrderResponse;
import app.loyalty.SlotSelection;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Passed as the callback to the three IndexedClickListener instances built in the constructor,
 * each created with an index that onItemClick switches on.
 */
public class ConfirmOrderBinding extends ConfirmOrderBindingBase
        implements IndexedClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the views at slots 20 to 27 of the bindings array so that mapBindings can
     * find them by id; the views at slots 0 to 19 are the tagged ones whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.viewHeaderDivider, 20);
        sViewsWithIds.put(ViewIds.layoutCoordinator, 21);
        sViewsWithIds.put(ViewIds.containerContent, 22);
        sViewsWithIds.put(ViewIds.frameFooter, 23);
        sViewsWithIds.put(ViewIds.frameContainer, 24);
        sViewsWithIds.put(ViewIds.viewSpacer, 25);
        sViewsWithIds.put(ViewIds.viewDivider, 26);
        sViewsWithIds.put(ViewIds.viewFooterDivider, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Views that take part in binding but have no field in the base class are kept here:
     * mboundView13 shows the charged-to text, mboundView8 the time label, and mboundView3 and
     * mboundView4 carry the zoom clicks.
     */
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final TextView mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Each listener is created once in the constructor and attached only on a full invalidation,
     * because a listener holds no data of its own.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated hierarchy under root and fills an array of 28 views (slots 0
     * to 27), which the private constructor then casts and hands to the base class.
     */
    public ConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ConfirmOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed-source slots, matching slots 0 to 4 in onFieldChange and
        // in the registration calls in executeBindings. Each array index picked here must match
        // the slot that mapBindings filled for that view.
        super(bindingComponent, root, 5
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[22]
            , (ImageView) bindings[12]
            , (TextView) bindings[18]
            , (View) bindings[19]
            , (CoordinatorLayout) bindings[21]
            , (Button) bindings[9]
            , (View) bindings[25]
            , (FrameLayout) bindings[24]
            , (RecyclerView) bindings[11]
            , (View) bindings[26]
            , (MapView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (FrameLayout) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (com.gallavex.ui.common.TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[27]
            , (View) bindings[20]
            );
        // Each tagged view from slots 0 to 19 has its tag reset to null once it is mapped; the
        // views at slots 20 to 27, found by id, are left unchanged.
        this.textTitle.setTag(null);
        this.imageIcon.setTag(null);
        this.textSubtitle.setTag(null);
        this.dividerTop.setTag(null);
        this.buttonSubmit.setTag(null);
        this.listItems.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textOrderStatus.setTag(null);
        this.textDetails.setTag(null);
        this.textTotal.setTag(null);
        this.textPickupTime.setTag(null);
        this.textCharge.setTag(null);
        this.textStatus.setTag(null);
        this.textNote.setTag(null);
        this.textSpecialRequests.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-invalidation
        // bit 0x40 and schedules the first pass. Every write block in executeBindings includes
        // 0x40 in its mask, so that pass fills every view.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of ORing it in, so any pending source bits are dropped; this loses
     * nothing, because 0x40 on its own selects every read and write section.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while a requested rebind has not yet run, because executeBindings resets mDirtyFlags to
     * 0 as soon as it starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     * A value that is not a ConfirmOrderViewModel fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((ConfirmOrderViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConfirmOrderViewModel ViewModel) {
        // Only the flag update is synchronized, not this field write. executeBindings reads
        // mViewModel after it has taken the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 selects every data section in executeBindings but not the listener block,
            // which runs only on 0x40. The listeners read mViewModel when a click happens, so a
            // new model needs no rebinding of them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a source registered in executeBindings reports a change. localFieldId is the
     * slot it was registered under: 0 for the selected location, 1 for the order LiveData, 2 for
     * getTime, 3 for getDiscount and 4 for the order summary. Returning true makes the base class
     * request a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedLocation((androidx.lifecycle.MutableLiveData<SlotSelection>) object, fieldId);
            case 1 :
                return onChangeViewModelPaymentCard((androidx.lifecycle.MutableLiveData<CreatedOrder>) object, fieldId);
            case 2 :
                return onChangeViewModelTimeLabel((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMediatedTime((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSummary((RecyclerConfig) object, fieldId);
        }
        return false;
    }
    /**
     * The order summary is registered with updateRegistration rather than as LiveData, so changes
     * to single properties can arrive here. Only a whole-object change (BR._all) sets bit 0x10;
     * any other fieldId returns false and triggers no rebind.
     */
    private boolean onChangeViewModelSummary(RecyclerConfig ViewModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all. Each handler then ORs in the bit for its own
     * slot, here 0x2 for the order LiveData, which drives the payment, note and price views.
     */
    private boolean onChangeViewModelPaymentCard(androidx.lifecycle.MutableLiveData<CreatedOrder> ViewModelPaymentCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeLabel(LiveData<java.lang.String> ViewModelTimeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedLocation(androidx.lifecycle.MutableLiveData<SlotSelection> ViewModelSelectedLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediatedTime(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelMediatedTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section below runs only if one of its bits is set: the source's own bit, 0x20 for a new
     * view model or 0x40 for a full invalidation. For example, 0x61 is 0x40 | 0x20 | 0x1, so the
     * location section reruns when the whole binding, the view model or the selected location
     * changed, but not when only the time label changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being written therefore sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local. Every section below checks it for null and falls
        // back to null values instead of throwing.
        ConfirmOrderViewModel viewModel = mViewModel;
        java.lang.String viewModelAddressText;
        CreatedOrder viewModelPaymentCardValue;
        java.lang.String viewModelPaymentCardType;
        java.lang.String viewModelTimeLabelValue;
        RecyclerConfig viewModelSummary;
        java.lang.String viewModelMediatedTimeValue;
        java.lang.String viewModelLabelsSpecialRequests;
        java.lang.String viewModelAddressStreetAddress1;
        Location2 viewModelLocation;
        boolean viewModelPaymentCardNoteIsNotNull;
        CreateOrderResponse viewModelPaymentInfo;
        java.lang.String viewModelChargedToText;
        java.lang.String viewModelPaymentCardNote;
        java.lang.String viewModelLabelsPickUpAt;
        java.lang.String viewModelLabelsOrderSummary;
        int viewModelMediatedTimeIsNullViewGONEViewVISIBLE;

        // 0x7f covers all seven source, view-model and invalidation bits. When none of them is
        // set, the else branch only resets locals, and no write block runs, because every write
        // mask lies within 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.selectedLocation
                    LiveData<SlotSelection> viewModelSelectedLocation = (viewModel != null) ? viewModel.getSelectedLocation() : null;
                    // Registering in slot 0 replaces whatever that slot watched before, so a new
                    // view model's LiveData is followed and the old one is dropped. LiveData is
                    // observed only once the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelSelectedLocation);
                    // read viewModel.selectedLocation.getValue()
                    SlotSelection viewModelSelectedLocationValue = (viewModelSelectedLocation != null) ? viewModelSelectedLocation.getValue() : null;
                    // read viewModel.selectedLocation.getValue().location
                    viewModelLocation = (viewModelSelectedLocationValue != null) ? viewModelSelectedLocationValue.getDto() : null;
                    // read viewModel.selectedLocation.getValue().location.address
                    Address2 viewModelAddress = (viewModelLocation != null) ? viewModelLocation.getAddress() : null;
                    java.lang.String viewModelAddressCity;
                    java.lang.String viewModelAddressZip;
                    // A missing selection, location or address leaves all three address parts
                    // null. The concatenation below turns each null part into the text "null":
                    // city "Lyon" and zip "69001" give "Lyon - 69001", and no address gives "null
                    // - null".
                    if (viewModelAddress != null) {
                        viewModelAddressZip = viewModelAddress.getZip();
                        viewModelAddressStreetAddress1 = viewModelAddress.getStreetAddress1();
                        viewModelAddressCity = viewModelAddress.getCity();
                    }
                    else {
                        viewModelAddressCity = null;
                        viewModelAddressZip = null;
                        viewModelAddressStreetAddress1 = null;
                    }
                    // read (address.city) + (" - ") + (address.zip)
                    viewModelAddressText = viewModelAddressCity + " - " + viewModelAddressZip;
            }
            else {
                    // When the location is not dirty these locals stay null, but they reach views
                    // only inside a block with the same 0x61 mask, so the views keep their earlier
                    // text.
                    viewModelLocation = null;
                    viewModelAddressText = null;
                    viewModelAddressStreetAddress1 = null;
            }
            // Mask 0x62 covers the order LiveData (0x2), a new view model and a full invalidation.
            // The translation map is also read here, because the charged-to text mixes a label
            // with order fields.
            long dirtyPaymentCard = dirtyFlags & 0x62L;
            if (dirtyPaymentCard != 0) {

                    LiveData<CreatedOrder> viewModelPaymentCard;
                    Map<java.lang.String, java.lang.String> viewModelLabels;
                    if (viewModel != null) {
                        // read viewModel.paymentCard
                        viewModelPaymentCard = viewModel.getOrderLiveData();
                        // read viewModel.labels
                        viewModelLabels = viewModel.getTranslations();
                    }
                    else {
                        viewModelPaymentCard = null;
                        viewModelLabels = null;
                    }
                    // Slot 1 follows the order LiveData; a change there reruns this section and
                    // the payment write block.
                    updateLiveDataRegistration(1, viewModelPaymentCard);
                    // read viewModel.paymentCard.getValue()
                    viewModelPaymentCardValue = (viewModelPaymentCard != null) ? viewModelPaymentCard.getValue() : null;
                    // read viewModel.labels.get("mobileOrderChargedTo")
                    java.lang.String viewModelLabelsChargedTo = (viewModelLabels != null) ? viewModelLabels.get("mobileOrderChargedTo") : null;
                    // The card type, the last four digits, the order response and the comment all
                    // come from the same CreatedOrder. A null value leaves all four null.
                    java.lang.String viewModelPaymentCardLastFour;
                    if (viewModelPaymentCardValue != null) {
                        viewModelPaymentCardLastFour = viewModelPaymentCardValue.getLastFour();
                        viewModelPaymentCardType = viewModelPaymentCardValue.getPaymentType();
                        viewModelPaymentInfo = viewModelPaymentCardValue.getResponse();
                        viewModelPaymentCardNote = viewModelPaymentCardValue.getComment();
                    }
                    else {
                        viewModelPaymentCardLastFour = null;
                        viewModelPaymentCardType = null;
                        viewModelPaymentInfo = null;
                        viewModelPaymentCardNote = null;
                    }
                    // read viewModel.paymentCard.getValue().note != null
                    viewModelPaymentCardNoteIsNotNull = (viewModelPaymentCardNote) != (null);
                    // Bits 0x1000 (comment present) and 0x800 (comment null) are set on the local
                    // copy only, never on mDirtyFlags; they only steer the note-visibility check
                    // after this section. The charged-to text joins the label, type and last four
                    // with single spaces: "Charged to", "card" and "1234" give "Charged to card
                    // 1234".
                    if (dirtyPaymentCard != 0) {
                        if (viewModelPaymentCardNoteIsNotNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // read (chargedTo label) + (" ") + (cardType) + (" ") + (lastFour)
                    viewModelChargedToText = viewModelLabelsChargedTo + " " + viewModelPaymentCardType + " " + viewModelPaymentCardLastFour;
                    // The summary, special-requests and pick-up labels depend only on the
                    // translation map, so they are read only for 0x60 (new view model or full
                    // invalidation). A change to the order LiveData alone leaves them null here,
                    // and their write block, also gated by 0x60, is skipped.
                    if ((dirtyFlags & 0x60L) != 0 && viewModelLabels != null) {
                        viewModelLabelsOrderSummary = viewModelLabels.get("mobileOrderOrderSummary");
                        viewModelLabelsSpecialRequests = viewModelLabels.get("mobileOrderSpecialRequests");
                        viewModelLabelsPickUpAt = viewModelLabels.get("mobileOrderPickUpAt");
                    }
                    else {
                        viewModelLabelsOrderSummary = null;
                        viewModelLabelsSpecialRequests = null;
                        viewModelLabelsPickUpAt = null;
                    }
            }
            else {
                    viewModelChargedToText = null;
                    viewModelLabelsOrderSummary = null;
                    viewModelLabelsSpecialRequests = null;
                    viewModelPaymentCardValue = null;
                    viewModelLabelsPickUpAt = null;
                    viewModelPaymentCardType = null;
                    viewModelPaymentCardNoteIsNotNull = false;
                    viewModelPaymentInfo = null;
                    viewModelPaymentCardNote = null;
            }
            // Mask 0x64: the getTime LiveData, registered in slot 2, feeds only mboundView8.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.timeLabel
                    LiveData<java.lang.String> viewModelTimeLabel = (viewModel != null) ? viewModel.getTime() : null;
                    updateLiveDataRegistration(2, viewModelTimeLabel);
                    // read viewModel.timeLabel.getValue()
                    viewModelTimeLabelValue = (viewModelTimeLabel != null) ? viewModelTimeLabel.getValue() : null;
            }
            else {
                    viewModelTimeLabelValue = null;
            }
            // Mask 0x68: the getDiscount LiveData in slot 3 sets textNote's text and the
            // visibility of both textNote and textStatus. A null value hides both with View.GONE;
            // any non-null value, even an empty string, shows them.
            long dirtyMediatedTime = dirtyFlags & 0x68L;
            if (dirtyMediatedTime != 0) {

                    // read viewModel.mediatedTime
                    LiveData<java.lang.String> viewModelMediatedTime = (viewModel != null) ? viewModel.getDiscount() : null;
                    updateLiveDataRegistration(3, viewModelMediatedTime);
                    // read viewModel.mediatedTime.getValue()
                    viewModelMediatedTimeValue = (viewModelMediatedTime != null) ? viewModelMediatedTime.getValue() : null;
                    // read viewModel.mediatedTime.getValue() == null
                    boolean viewModelMediatedTimeIsNull = (viewModelMediatedTimeValue) == (null);
                    // Bits 0x400 and 0x200 record the null test on the local copy only; they are
                    // not read again in this method.
                    if (dirtyMediatedTime != 0) {
                        if (viewModelMediatedTimeIsNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read viewModel.mediatedTime.getValue() == null ? View.GONE : View.VISIBLE
                    viewModelMediatedTimeIsNullViewGONEViewVISIBLE = ((viewModelMediatedTimeIsNull) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                    viewModelMediatedTimeValue = null;
                    viewModelMediatedTimeIsNullViewGONEViewVISIBLE = 0;
            }
            // Mask 0x70: slot 4 holds the order summary, which is handed to
            // RecyclerConfig.bindRecyclerConfig for listItems.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.orderSummary
                    viewModelSummary = (viewModel != null) ? viewModel.getOrderSummary() : null;
                    updateRegistration(4, viewModelSummary);
            }
            else {
                    viewModelSummary = null;
            }
        }
        else {
            viewModelAddressStreetAddress1 = null;
            viewModelChargedToText = null;
            viewModelPaymentInfo = null;
            viewModelAddressText = null;
            viewModelTimeLabelValue = null;
            viewModelLabelsPickUpAt = null;
            viewModelLocation = null;
            viewModelPaymentCardValue = null;
            viewModelPaymentCardNote = null;
            viewModelSummary = null;
            viewModelPaymentCardType = null;
            viewModelLabelsOrderSummary = null;
            viewModelMediatedTimeIsNullViewGONEViewVISIBLE = 0;
            viewModelPaymentCardNoteIsNotNull = false;
            viewModelLabelsSpecialRequests = null;
            viewModelMediatedTimeValue = null;
        }
        // read viewModel.paymentCard.getValue().note.length() != 0
        boolean viewModelPaymentCardNoteIsNotEmpty;
        // The note counts as present only when it is non-null and its length is not 0. Bit 0x1000
        // is set only when the comment was non-null, and the check that follows forces false for a
        // null comment. A comment of "" therefore hides textSubtitle, dividerTop and
        // textSpecialRequests, while "no ice" shows them.
        if ((dirtyFlags & 0x1000L) != 0 && ((viewModelPaymentCardNote != null) ? viewModelPaymentCardNote.length() : 0) != 0) {
            viewModelPaymentCardNoteIsNotEmpty = true;
        }
        else {
            viewModelPaymentCardNoteIsNotEmpty = false;
        }
        long dirtyPaymentCardNote = dirtyFlags & 0x62L;
        int viewModelPaymentCardNoteViewVISIBLEViewGONE;
        if (dirtyPaymentCardNote != 0) {
            if (!viewModelPaymentCardNoteIsNotNull) {
                viewModelPaymentCardNoteIsNotEmpty = false;
            }
            if (dirtyPaymentCardNote != 0) {
                // Bits 0x100 and 0x80 are set on the local copy only and are not read again.
                if (viewModelPaymentCardNoteIsNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read note != null && note.length() != 0 ? View.VISIBLE : View.GONE
            viewModelPaymentCardNoteViewVISIBLEViewGONE = ((viewModelPaymentCardNoteIsNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            viewModelPaymentCardNoteViewVISIBLEViewGONE = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // The street address goes to textTitle and the "city - zip" text to textCharge. The
            // map receives the Location2 together with the model.
            TextViewBindingAdapter.setText(this.textTitle, viewModelAddressStreetAddress1);
            ViewBindings.showStoreLocation(this.mapView, viewModelLocation, viewModel);
            TextViewBindingAdapter.setText(this.textCharge, viewModelAddressText);
        }
        // All the payment-dependent views rerun together on 0x62. textSubtitle, dividerTop and
        // textSpecialRequests share one visibility value, so the note shows or hides all three at
        // once.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setPaymentLogo(this.imageIcon, viewModelPaymentCardType);
            TextViewBindingAdapter.setText(this.textSubtitle, viewModelPaymentCardNote);
            this.textSubtitle.setVisibility(viewModelPaymentCardNoteViewVISIBLEViewGONE);
            this.dividerTop.setVisibility(viewModelPaymentCardNoteViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView13, viewModelChargedToText);
            // bindOrderStatus receives the order's CreateOrderResponse together with the view
            // model, and bindOrderPrice receives the whole CreatedOrder. Both run with null when
            // the order LiveData holds no value.
            ViewBindings.bindOrderStatus(this.textOrderStatus, viewModelPaymentInfo, viewModel);
            ViewBindings.bindOrderPrice(this.textTotal, viewModelPaymentCardValue);
            this.textSpecialRequests.setVisibility(viewModelPaymentCardNoteViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation (0x40), since each click reads
        // mViewModel when it happens.
        if ((dirtyFlags & 0x40L) != 0) {
            this.buttonSubmit.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            RecyclerConfig.bindRecyclerConfig(this.listItems, viewModelSummary);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelTimeLabelValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.textDetails, viewModelLabelsOrderSummary);
            TextViewBindingAdapter.setText(this.textPickupTime, viewModelLabelsPickUpAt);
            TextViewBindingAdapter.setText(this.textSpecialRequests, viewModelLabelsSpecialRequests);
        }
        // textStatus takes only its visibility from the getDiscount value, while textNote takes
        // both its text and its visibility.
        if ((dirtyFlags & 0x68L) != 0) {
            this.textStatus.setVisibility(viewModelMediatedTimeIsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textNote, viewModelMediatedTimeValue);
            this.textNote.setVisibility(viewModelMediatedTimeIsNullViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // callbackArg_0 is the index given to each IndexedClickListener: 1 for mboundView3, 2 for
        // mboundView4 and 3 for buttonSubmit. Any other index does nothing.
        switch(callbackArg_0) {
            // With a null view model the zoom clicks do nothing instead of throwing.
            case 1: {
                ConfirmOrderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.zoomOut();
                }
                break;
            }
            case 2: {
                ConfirmOrderViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.zoomIn();
                }
                break;
            }
            // buttonSubmit passes the selected location's latitude, longitude and location id to
            // the function from getOnLocationPicked. Every link from the view model down to the
            // Location2 is checked for null, and the click does nothing if any of them is missing.
            // The values are read at click time, not taken from the last binding pass.
            case 3: {
                ConfirmOrderViewModel viewModel2 = mViewModel;
                if (viewModel2 != null) {
                    Function3<java.lang.Double, java.lang.Double, java.lang.String, Unit> viewModelOnLocationPicked = viewModel2.getOnLocationPicked();
                    if (viewModelOnLocationPicked != null) {
                        LiveData<SlotSelection> viewModelSelectedLocation = viewModel2.getSelectedLocation();
                        if (viewModelSelectedLocation != null) {
                            SlotSelection viewModelSelectedLocationValue = viewModelSelectedLocation.getValue();
                            if (viewModelSelectedLocationValue != null) {
                                Location2 viewModelLocation = viewModelSelectedLocationValue.getDto();
                                if (viewModelLocation != null) {
                                    viewModelOnLocationPicked.invoke(viewModelLocation.getLatitude(), viewModelLocation.getLongitude(), viewModelLocation.getLocationId());
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedLocation
        flag 1 (0x2L): viewModel.paymentCard
        flag 2 (0x4L): viewModel.timeLabel
        flag 3 (0x8L): viewModel.mediatedTime
        flag 4 (0x10L): viewModel.orderSummary
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
