/*
 * Binds the cart screen's views to the CartViewModel in mPresenter: texts and visibilities come
 * from the model's LiveData, and taps and edits go back to it. setPresenter, invalidateAll and the
 * LiveData observers each set bits in mDirtyFlags, and onFieldChange handles the observer side.
 * executeBindings takes and clears those bits, reads only the LiveData they point to, re-registers
 * an observer on each, derives further bits from the values it reads, and finally writes only the
 * views whose bits are set. IndexedClickListener instances route taps to onItemClick by id, and
 * two InverseBindingListener fields copy the switch and text field back into the model.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.com.subway.common.base.InputFieldStyler;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.cart.presentation.CartViewModel;
import com.gallavex.remote_order.ui.binding.RemoteOrderBindingAdapters;

import app.model.dto.locations.Address2;
import app.model.dto.locations.Location2;
import app.order.dto.OrderValidationDTO;
import app.order.dto.OrderData;
import app.loyalty.SlotSelection;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements ItemClickCallback so the click listeners built in the constructor report back to
 * onItemClick with their own ids. View fields used here but not declared here, such as
 * infoContainer, eatInSwitch and checkoutButton, come from AbstractCartBinding and are filled by
 * the super call.
 */
public class CartFragmentBinding extends AbstractCartBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Two-way link for the eat-in switch: on a checked change it writes the switch's state into
     * presenter.getEatIn(). Nothing is written while no presenter is set or its eat-in LiveData is
     * null. The write reaches onFieldChange as bit 0x20, and the next rebind's setChecked finds
     * the switch already in that state.
     */
    private InverseBindingListener switchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Synchronize switch state
            boolean willChange = eatInSwitch.isChecked();
            // Copied to a local so the null check and the later calls see the same presenter even
            // if setPresenter runs in between.
            CartViewModel presenterInstace = mPresenter;
            // presenterInstace.getEatIn() != null
            boolean presenterInstaceJavaLangObjectNull = false;
            // presenterInstace != null
            boolean presenterNotNull;
            MutableLiveData<Boolean> presenterInstaceEatIn = null;
            presenterNotNull = (presenterInstace) != (null);
            if (presenterNotNull) {

                presenterInstaceEatIn = presenterInstace.getEatIn();

                presenterInstaceJavaLangObjectNull = (presenterInstaceEatIn) != (null);
            }
            if (presenterInstaceJavaLangObjectNull) {



                // Setting eat-in also marks the total text for refresh, because bit 0x20 is part
                // of the 0x60a0 mask that builds the order-type suffix.
                presenterInstaceEatIn.setValue(willChange);
            }
        }
    };
    /**
     * Two-way link for the special-instructions field: each text change copies the field's full
     * text into presenter.getSpecialInstructions(). It does nothing without a presenter or with a
     * null LiveData.
     */
    private InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Synchronize textfield input
            String willChange = TextViewBindingAdapter.getTextString(specialInstructionsInput);
            CartViewModel presenterInstace = mPresenter;
            // presenterInstace.getSpecialInstructions() != null
            boolean presenterInstaceJavaLangObjectNull = false;
            // presenterInstace != null
            boolean presenterNotNull;
            MutableLiveData<String> presenterInstaceSpecialInstructions = null;
            presenterNotNull = (presenterInstace) != (null);
            if (presenterNotNull) {

                presenterInstaceSpecialInstructions = presenterInstace.getSpecialInstructions();

                presenterInstaceJavaLangObjectNull = (presenterInstaceSpecialInstructions) != (null);
            }
            if (presenterInstaceJavaLangObjectNull) {



                // The write comes back as bit 0x100, and the following setText leaves the field
                // alone because its text already matches, so typing is not interrupted by a re-set
                // of the same text.
                presenterInstaceSpecialInstructions.setValue(willChange);
            }
        }
    };
    // bit flags of the bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to slots 33 to 47 of the bindings
     * array; slots 0 to 32 are filled from the layout's own binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 33);
        sViewsWithIds.put(ViewIds.headerLayout, 34);
        sViewsWithIds.put(ViewIds.guideline, 35);
        sViewsWithIds.put(ViewIds.itemsLayout, 36);
        sViewsWithIds.put(ViewIds.headerImage, 37);
        sViewsWithIds.put(ViewIds.cartRecyclerView, 38);
        sViewsWithIds.put(ViewIds.footerLayout, 39);
        sViewsWithIds.put(ViewIds.footerImage, 40);
        sViewsWithIds.put(ViewIds.topDivider, 41);
        sViewsWithIds.put(ViewIds.bottomDivider, 42);
        sViewsWithIds.put(ViewIds.titleText, 43);
        sViewsWithIds.put(ViewIds.subtitleText, 44);
        sViewsWithIds.put(ViewIds.actionImage, 45);
        sViewsWithIds.put(ViewIds.messageText, 46);
        sViewsWithIds.put(ViewIds.progressBar, 47);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Views held by this class rather than the superclass. Each gets its text or visibility in
     * executeBindings, and mboundView4 also receives click id 3.
     */
    private final AppCompatTextView mboundView18;
    private final AppCompatTextView mboundView19;
    private final FrameLayout mboundView31;
    private final TextView mboundView32;
    private final ConstraintLayout mboundView4;
    // listeners
    private final View.OnClickListener mJavaLangObjectNullClickCallback3;
    /**
     * Built once in the constructor and attached only when the invalidate-all bit is set. The
     * digit in each name is the id the listener carries for onItemClick.
     */
    private final View.OnClickListener mJavaLangObjectNullClickCallback2;
    private final View.OnClickListener mJavaLangObjectNullClickCallback1;
    private final View.OnClickListener mJavaLangObjectNullClickCallback5;
    private final View.OnClickListener mJavaLangObjectNullClickCallback6;
    private final View.OnClickListener mJavaLangObjectNullClickCallback4;

    /**
     * mapBindings walks the inflated root and fills a 48-slot array, one slot per bound or
     * id-carrying view, which the private constructor then unpacks.
     */
    public CartFragmentBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private CartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of LiveData fields this binding observes, matching local field ids 0 to
        // 12 in onFieldChange. Each cast takes one view from its slot, and slots 33 and up are the
        // id-only views listed in sViewsWithIds.
        super(bindingComponent, root, 13
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[28]
            , (ProgressBar) bindings[47]
            , (ConstraintLayout) bindings[34]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[39]
            , (LinearLayout) bindings[17]
            , (View) bindings[41]
            , (View) bindings[42]
            , (ConstraintLayout) bindings[13]
            , (SwitchCompat) bindings[16]
            , (TextInputEditText) bindings[9]
            , (Guideline) bindings[35]
            , (ImageView) bindings[40]
            , (TextInputLayout) bindings[8]
            , (ImageView) bindings[37]
            , (ConstraintLayout) bindings[27]
            , (RecyclerView) bindings[38]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[36]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[46]
            , (AppCompatTextView) bindings[14]
            , (TextView) bindings[30]
            , (com.gallavex.ui.common.TextView) bindings[22]
            , (TextView) bindings[23]
            , (NestedScrollView) bindings[33]
            , (TextView) bindings[2]
            , (com.gallavex.ui.common.TextView) bindings[43]
            , (TextView) bindings[21]
            , (ConstraintLayout) bindings[20]
            , (AppCompatTextView) bindings[15]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (com.gallavex.ui.common.TextView) bindings[44]
            , (TextView) bindings[24]
            , (ImageView) bindings[45]
            , (TextView) bindings[29]
            );
        // Removes the binding tags the layout put on tagged views, since mapBindings has already
        // resolved them into the array.
        this.infoContainer.setTag(null);
        this.latestInfoView.setTag(null);
        this.allergenView.setTag(null);
        this.paymentMethodButton.setTag(null);
        this.collectionDetailsView.setTag(null);
        this.eatInRestrictionContainer.setTag(null);
        this.eatInContainer.setTag(null);
        this.eatInSwitch.setTag(null);
        this.specialInstructionsInput.setTag(null);
        this.specialInstructionsLayout.setTag(null);
        // Views kept in this class are cast from their slots and untagged the same way.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView18 = (AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView31 = (FrameLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.checkoutButton.setTag(null);
        this.orderSummaryView.setTag(null);
        this.pickUpFromView.setTag(null);
        this.storeAddressView.setTag(null);
        this.pickUpTimeView.setTag(null);
        this.eatInQuestionView.setTag(null);
        this.paymentMethodView.setTag(null);
        this.warningLabelView.setTag(null);
        this.warningView.setTag(null);
        this.pickUpAtView.setTag(null);
        this.summaryTitleView.setTag(null);
        this.summaryContainer.setTag(null);
        this.taxesApplyView.setTag(null);
        this.totalView.setTag(null);
        this.summaryPaymentMethodView.setTag(null);
        this.summaryDetailsView.setTag(null);
        this.paymentButtonView.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mJavaLangObjectNullClickCallback3 = new IndexedClickListener(this, 3);
        // Ids 1 to 6 are the callbackId values that onItemClick switches on. Which view gets which
        // id is decided in executeBindings: 1 pick-up-at, 2 pick-up-time, 3 mboundView4, 4 info
        // container, 5 checkout, 6 payment method button.
        mJavaLangObjectNullClickCallback2 = new IndexedClickListener(this, 2);
        mJavaLangObjectNullClickCallback1 = new IndexedClickListener(this, 1);
        mJavaLangObjectNullClickCallback5 = new IndexedClickListener(this, 5);
        mJavaLangObjectNullClickCallback6 = new IndexedClickListener(this, 6);
        mJavaLangObjectNullClickCallback4 = new IndexedClickListener(this, 4);
        // Replaces the initial -1 flag word with the invalidate-all bit and requests a rebind. The
        // first executeBindings therefore reads every LiveData and also attaches the listeners,
        // which only happens on that bit.
        invalidateAll();
    }

    /**
     * True while any bit is set, including bits from a model change that executeBindings has not
     * yet consumed.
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
     * Overwrites the flag word instead of ORing into it. Every view-update mask in executeBindings
     * includes 0x4000 (for example 0x6001 or 0x7fff), so this single bit forces a full refresh and
     * re-attaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }
    /**
     * Accepts only BR.presenter. Any other id changes nothing and returns false, meaning the
     * variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 belongs to every LiveData mask, so the next pass re-reads each LiveData from the
     * new presenter and moves every observer registration to it. With a null presenter all texts
     * become null and each visibility follows a false or null value. For example, the warning and
     * the checkout button are hidden while the summary stays visible.
     */
    @Override
    public void setPresenter(@Nullable CartViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration in executeBindings, and the bit set is 1 shifted left by that id;
     * for example, id 5 (eat-in) sets 0x20 and id 12 sets 0x1000. An id outside 0 to 12 returns
     * false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSlotSelection((MutableLiveData<SlotSelection>) object, fieldId);
            case 1 :
                return onChangePresenterCheckoutCompleted((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePresenterPaymentFailed((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangePresenterSummaryTitle((MediatorLiveData<String>) object, fieldId);
            case 4 :
                return onChangePresenterHideCheckout((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangePresenterEatIn((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangePresenterOrderData((MutableLiveData<OrderData>) object, fieldId);
            case 7 :
                return onChangePresenterEatInAvailable((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangePresenterSpecialInstructions((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangePresenterWarningText((MediatorLiveData<String>) object, fieldId);
            case 10 :
                return onChangePresenterPaymentMethodText((MediatorLiveData<String>) object, fieldId);
            case 11 :
                return onChangePresenterShowEatInRestriction((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangePresenterSummaryDetails((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the field id LiveData observers report. It sets this field's bit and
     * returns true to ask for a rebind. The handlers below repeat this with the next bit up.
     */
    private boolean onChangePresenterSlotSelection(MutableLiveData<SlotSelection> PresenterSlotData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCheckoutCompleted(MutableLiveData<Boolean> PresenterCheckoutCompleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the payment section: the payment method visibility and the choice between the
     * two button texts.
     */
    private boolean onChangePresenterPaymentFailed(MutableLiveData<Boolean> PresenterPaymentFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterSummaryTitle(MediatorLiveData<String> PresenterSummaryTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is only tested inside the order-data mask 0x6050. A hide-checkout change therefore
     * re-reads order data first, and hideCheckout itself is read only when an order exists.
     */
    private boolean onChangePresenterHideCheckout(MutableLiveData<Boolean> PresenterHideCheckout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEatIn(MutableLiveData<Boolean> PresenterEatIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives both the item count (mask 0x6040) and the checkout visibility (mask 0x6050).
     */
    private boolean onChangePresenterOrderData(MutableLiveData<OrderData> PresenterOrderData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-derives the eat-in container visibility (mask 0x6080) and the total text (mask
     * 0x60a0).
     */
    private boolean onChangePresenterEatInAvailable(MutableLiveData<Boolean> PresenterEatInAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterSpecialInstructions(MutableLiveData<String> PresenterNoteData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterWarningText(MediatorLiveData<String> PresenterWarningText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPaymentMethodText(MediatorLiveData<String> PresenterPaymentMethodText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 controls only the visibility of the eat-in restriction container.
     */
    private boolean onChangePresenterShowEatInRestriction(MutableLiveData<Boolean> PresenterShowEatInRestriction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is tested as 0x7000, which is the same as this bit plus the presenter and
     * invalidate-all bits.
     */
    private boolean onChangePresenterSummaryDetails(MediatorLiveData<String> PresenterSummaryDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 1 and 2 pass the current slot selection to the presenter's item click function. Id 3
     * opens store selection with true, 4 opens the latest info, 5 checks out and 6 changes the
     * payment method. Every branch does nothing while no presenter is set, and an unknown id does
     * nothing.
     */
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                CartViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // The function and the LiveData are each null-checked. The slot passed can
                    // still be null when the LiveData holds no value yet.
                    Function1<SlotSelection, Unit> presenterSlotClickAction = presenter.getItemClickListener();
                    if (presenterSlotClickAction != null) {
                        LiveData<SlotSelection> presenterSlotData = presenter.getSelectedLocation();
                        if (presenterSlotData != null) {
                            presenterSlotClickAction.invoke(presenterSlotData.getValue());
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                CartViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Function1<SlotSelection, Unit> presenterSlotClickAction = presenter.getItemClickListener();
                    if (presenterSlotClickAction != null) {
                        LiveData<SlotSelection> presenterSlotData = presenter.getSelectedLocation();
                        if (presenterSlotData != null) {
                            presenterSlotClickAction.invoke(presenterSlotData.getValue());
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                CartViewModel presenter = mPresenter;
                // presenter != null
                boolean javaLangObjectNullPresenterPresenterJavaLangVoid = false;



                javaLangObjectNullPresenterPresenterJavaLangVoid = (presenter) != (null);
                if (javaLangObjectNullPresenterPresenterJavaLangVoid) {



                    presenter.openStoreSelection(true);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                CartViewModel presenter = mPresenter;
                // presenter != null
                boolean javaLangObjectNullPresenterPresenterJavaLangVoid = false;



                javaLangObjectNullPresenterPresenterJavaLangVoid = (presenter) != (null);
                if (javaLangObjectNullPresenterPresenterJavaLangVoid) {



                    presenter.openLatestInfo();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                CartViewModel presenter = mPresenter;
                // presenter != null
                boolean javaLangObjectNullPresenterPresenterJavaLangVoid = false;



                javaLangObjectNullPresenterPresenterJavaLangVoid = (presenter) != (null);
                if (javaLangObjectNullPresenterPresenterJavaLangVoid) {



                    presenter.checkout();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter
                CartViewModel presenter = mPresenter;
                // presenter != null
                boolean javaLangObjectNullPresenterPresenterJavaLangVoid = false;



                javaLangObjectNullPresenterPresenterJavaLangVoid = (presenter) != (null);
                if (javaLangObjectNullPresenterPresenterJavaLangVoid) {



                    presenter.changePaymentMethod();
                }
                break;
            }
        }
    }

    /**
     * Works in stages. First it reads each LiveData whose bit, presenter bit or invalidate-all bit
     * is set, and records which branch each value took as extra local bits. A second stage reads
     * what those extra bits ask for. Last, it writes each view only under the same mask it was
     * computed with, so untouched views keep their state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CartViewModel presenter = mPresenter;
        boolean hasOrderData;
        String summaryTitle;
        String totalLabel;
        int summaryVisibility;
        String taxesApplyLabel;
        String summaryDetails;
        String covidRestrictionLabel;
        String itemCount;
        boolean eatInAvailable;
        String orderSummaryLabel;
        String allergenLabel;
        LiveData<Boolean> eatInData;
        String collectionDetailsLabel;
        Boolean eatInValue;
        String warning;
        int eatInRestrictionVisibility;
        String latestInfoLabel;
        String specialInstructions;
        int eatInVisibility;
        boolean paymentFailed;
        String eatInNotAvailableLabel;
        SlotSelection slotSelection;
        String storeAddress;
        String specialInstructionsHint;
        boolean checkoutCompleted;
        String eatInQuestionLabel;
        String pickUpAtLabel;
        String pickUpFromLabel;
        Map<String, String> texts;
        boolean eatIn;
        int paymentMethodVisibility;
        String paymentMethod;
        int warningVisibility;
        // 0x7fff covers bits 0x1 to 0x4000, that is every LiveData bit plus the presenter and
        // invalidate-all bits. When none is set, every value takes its default and no view update
        // below runs.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // read presenter.slotSelection
            if ((dirtyFlags & 0x6001L) != 0L) {
                LiveData<SlotSelection> slotData;
                if (presenter != null) {
                    slotData = presenter.getSelectedLocation();
                } else {
                    slotData = null;
                }
                // Observes this LiveData under id 0 and drops any observer on an earlier one. A
                // null LiveData simply ends observation of that id.
                updateLiveDataRegistration(0, slotData);
                if (slotData != null) {
                    slotSelection = slotData.getValue();
                } else {
                    slotSelection = null;
                }
                // Walks from the slot to its dto, then its address, then the first street line.
                // Any null link yields a null address, which shows as empty text.
                Location2 location;
                if (slotSelection != null) {
                    location = slotSelection.getDto();
                } else {
                    location = null;
                }
                Address2 address;
                if (location != null) {
                    address = location.getAddress();
                } else {
                    address = null;
                }
                if (address != null) {
                    storeAddress = address.getStreetAddress1();
                } else {
                    storeAddress = null;
                }
            } else {
                slotSelection = null;
                storeAddress = null;
            }
            // read presenter.checkoutCompleted
            long checkoutCompletedFlags = dirtyFlags & 0x6002L;
            if (checkoutCompletedFlags != 0L) {
                LiveData<Boolean> checkoutCompletedData;
                if (presenter != null) {
                    checkoutCompletedData = presenter.getCheckoutCompleted();
                } else {
                    checkoutCompletedData = null;
                }
                updateLiveDataRegistration(1, checkoutCompletedData);
                // safeUnbox turns a missing value into false. Completion false keeps the summary
                // visible (0), and true hides it with GONE (8).
                checkoutCompleted = safeUnbox(checkoutCompletedData != null ? checkoutCompletedData.getValue() : null);
                if (checkoutCompletedFlags != 0L) {
                    dirtyFlags |= checkoutCompleted ? 65536L : 32768L;
                }
                if (checkoutCompleted) {
                    summaryVisibility = 8;
                } else {
                    summaryVisibility = 0;
                }
            } else {
                checkoutCompleted = false;
                summaryVisibility = 0;
            }
            // read presenter.paymentFailed
            long paymentFailedFlags = dirtyFlags & 0x6004L;
            // Mask 0x6004 adds the payment-failed bit 0x4 to the presenter and invalidate-all
            // bits. The same value is reused later as paymentButtonFlags.
            if (paymentFailedFlags != 0L) {
                LiveData<Boolean> paymentFailedData;
                if (presenter != null) {
                    paymentFailedData = presenter.getPaymentFailed();
                } else {
                    paymentFailedData = null;
                }
                updateLiveDataRegistration(2, paymentFailedData);
                paymentFailed = safeUnbox(paymentFailedData != null ? paymentFailedData.getValue() : null);
                if (paymentFailedFlags != 0L) {
                    if (paymentFailed) {
                        // Failure records 0x1000000 and 0x4000000, and the latter makes stage two
                        // look up the try-again text. Success records 0x800000 and 0x2000000, and
                        // the latter asks for the choose-payment text.
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x2000000L;
                    }
                }
                // A failed payment hides the payment method row and its frame (8, GONE). Otherwise
                // both stay visible (0).
                if (paymentFailed) {
                    paymentMethodVisibility = 8;
                } else {
                    paymentMethodVisibility = 0;
                }
            } else {
                paymentFailed = false;
                paymentMethodVisibility = 0;
            }
            // read presenter.summaryTitle
            if ((dirtyFlags & 0x6008L) != 0L) {
                LiveData<String> summaryTitleData;
                if (presenter != null) {
                    summaryTitleData = presenter.getSummaryTitle();
                } else {
                    summaryTitleData = null;
                }
                updateLiveDataRegistration(3, summaryTitleData);
                if (summaryTitleData != null) {
                    summaryTitle = summaryTitleData.getValue();
                } else {
                    summaryTitle = null;
                }
            } else {
                summaryTitle = null;
            }
            // read presenter.eatIn
            if ((dirtyFlags & 0x6020L) != 0L) {
                if (presenter != null) {
                    eatInData = presenter.getEatIn();
                } else {
                    eatInData = null;
                }
                updateLiveDataRegistration(5, eatInData);
                if (eatInData != null) {
                    eatInValue = eatInData.getValue();
                } else {
                    eatInValue = null;
                }
                // A missing eat-in value counts as false, so the switch shows unchecked.
                eatIn = safeUnbox(eatInValue);
                // The order-type label bits, 0x40000 for eat-in and 0x20000 for take-away, are
                // keyed on 0x400000. That bit is set by the eat-in-available read below, so stage
                // two makes this same choice again once the bit is known.
                if ((dirtyFlags & 0x400000L) != 0L) {
                    if (eatIn) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                eatInData = null;
                eatInValue = null;
                eatIn = false;
            }
            // read presenter.orderData
            long orderDataFlags = dirtyFlags & 0x6050L;
            // Mask 0x6050 combines order data 0x40 with hide-checkout 0x10, because checkout
            // visibility depends on both. The item count uses only 0x6040.
            if (orderDataFlags != 0L) {
                LiveData<OrderData> orderDataLiveData;
                if (presenter != null) {
                    orderDataLiveData = presenter.getSelectedOrder();
                } else {
                    orderDataLiveData = null;
                }
                updateLiveDataRegistration(6, orderDataLiveData);
                OrderData orderData;
                if (orderDataLiveData != null) {
                    orderData = orderDataLiveData.getValue();
                } else {
                    orderData = null;
                }
                if ((dirtyFlags & 0x6040L) != 0L) {
                    OrderValidationDTO content;
                    if (orderData != null) {
                        content = orderData.getPreOrder();
                    } else {
                        content = null;
                    }
                    // The count is the pre-order's total quantity as text. With no order or no
                    // pre-order it is "0", and a quantity of 3 gives "3".
                    itemCount = "" + (content != null ? content.getTotalQuantity() : 0);
                } else {
                    itemCount = null;
                }
                hasOrderData = orderData != null;
                if (orderDataFlags != 0L) {
                    // An order present sets 0x100000, which makes stage two read hideCheckout. An
                    // absent order sets 0x80000, and hideCheckout is not read in this pass.
                    if (hasOrderData) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                itemCount = null;
                hasOrderData = false;
            }
            // read presenter.eatInAvailable and presenter.texts
            long eatInAvailableFlags = dirtyFlags & 0x60a0L;
            // Mask 0x60a0 joins eat-in available 0x80 and eat-in 0x20, since the total text
            // depends on both. Translations are fetched here as a plain map and are not observed.
            if (eatInAvailableFlags != 0L) {
                LiveData<Boolean> eatInAvailableData;
                if (presenter != null) {
                    eatInAvailableData = presenter.getEatInAvailable();
                    texts = presenter.getTranslations();
                } else {
                    eatInAvailableData = null;
                    texts = null;
                }
                updateLiveDataRegistration(7, eatInAvailableData);
                Boolean eatInAvailableValue = eatInAvailableData != null ? eatInAvailableData.getValue() : null;
                // The total label is read on every pass of this block, because the total text is
                // rebuilt whenever eat-in or its availability changes.
                if (texts != null) {
                    totalLabel = texts.get("mobileOrderTotal");
                } else {
                    totalLabel = null;
                }
                eatInAvailable = safeUnbox(eatInAvailableValue);
                if (eatInAvailableFlags != 0L) {
                    // Available sets 0x400000, which drives the eat-in re-read and the order-type
                    // suffix in stage two. Unavailable sets 0x200000, and the total then gets no
                    // suffix.
                    if (eatInAvailable) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Records availability again as 0x100000000 when true or 0x80000000 when false,
                // only when bit 0x80 or the presenter or invalidate-all bit is set.
                if ((dirtyFlags & 0x6080L) != 0L) {
                    dirtyFlags |= eatInAvailable ? 4294967296L : 2147483648L;
                }
                // The container is hidden (8) only when eat-in is unavailable. If only the eat-in
                // bit 0x20 led here, the 0 set in the else branch is never applied, because the
                // container update at the end needs the same 0x6080 mask.
                if ((dirtyFlags & 0x6080L) != 0L && !eatInAvailable) {
                    eatInVisibility = 8;
                } else {
                    eatInVisibility = 0;
                }
                // Label texts are looked up only when the presenter was set or everything was
                // invalidated, since the map has no observer. A key missing from the map gives
                // null and an empty view.
                if ((dirtyFlags & 0x6000L) != 0L && texts != null) {
                    collectionDetailsLabel = texts.get("mobileOrderCollectionDetails");
                    orderSummaryLabel = texts.get("mobileOrderOrderSummary");
                    allergenLabel = texts.get("mobileOrderAllergen");
                    eatInNotAvailableLabel = texts.get("mobileOrderEatInNotAvailable");
                    taxesApplyLabel = texts.get("mobileOrderTaxesApply");
                    eatInQuestionLabel = texts.get("mobileOrderEatInQuestion");
                    pickUpFromLabel = texts.get("mobileOrderPickUpFrom");
                    pickUpAtLabel = texts.get("mobileOrderPickUpAt");
                    covidRestrictionLabel = texts.get("mobileOrderCovidRestriction");
                    specialInstructionsHint = texts.get("mobileOrderSpecialInstructions");
                    latestInfoLabel = texts.get("mobileOrderLatestInfo");
                } else {
                    collectionDetailsLabel = null;
                    allergenLabel = null;
                    eatInNotAvailableLabel = null;
                    taxesApplyLabel = null;
                    eatInQuestionLabel = null;
                    pickUpFromLabel = null;
                    pickUpAtLabel = null;
                    covidRestrictionLabel = null;
                    specialInstructionsHint = null;
                    latestInfoLabel = null;
                    orderSummaryLabel = null;
                }
            } else {
                latestInfoLabel = null;
                orderSummaryLabel = null;
                eatInAvailable = false;
                eatInVisibility = 0;
                totalLabel = null;
                texts = null;
                collectionDetailsLabel = null;
                allergenLabel = null;
                eatInNotAvailableLabel = null;
                taxesApplyLabel = null;
                eatInQuestionLabel = null;
                pickUpFromLabel = null;
                pickUpAtLabel = null;
                covidRestrictionLabel = null;
                specialInstructionsHint = null;
            }
            // read presenter.specialInstructions
            if ((dirtyFlags & 0x6100L) != 0L) {
                // Observed under id 8. The value read here is what setText later puts into the
                // input field.
                LiveData<String> specialInstructionsData;
                if (presenter != null) {
                    specialInstructionsData = presenter.getSpecialInstructions();
                } else {
                    specialInstructionsData = null;
                }
                updateLiveDataRegistration(8, specialInstructionsData);
                if (specialInstructionsData != null) {
                    specialInstructions = specialInstructionsData.getValue();
                } else {
                    specialInstructions = null;
                }
            } else {
                specialInstructions = null;
            }
            // read presenter.warningText
            long warningFlags = dirtyFlags & 0x6200L;
            // The warning mask 0x6200 later also guards the label, the text and both visibilities
            // together.
            if (warningFlags != 0L) {
                LiveData<String> warningData;
                if (presenter != null) {
                    warningData = presenter.getWarningText();
                } else {
                    warningData = null;
                }
                updateLiveDataRegistration(9, warningData);
                if (warningData != null) {
                    warning = warningData.getValue();
                } else {
                    warning = null;
                }
                // Only a null warning hides the label and the text. An empty string still shows
                // them, e.g. "" gives visibility 0.
                boolean warningMissing = warning == null;
                if (warningFlags != 0L) {
                    // Records the branch: 0x40000000 when the warning is missing, 0x20000000 when
                    // present.
                    dirtyFlags |= warningMissing ? 1073741824L : 536870912L;
                }
                if (warningMissing) {
                    warningVisibility = 8;
                } else {
                    warningVisibility = 0;
                }
            } else {
                warning = null;
                warningVisibility = 0;
            }
            // read presenter.paymentMethodText
            if ((dirtyFlags & 0x6400L) != 0L) {
                // Observed under id 10. One payment method text feeds two views at the end.
                LiveData<String> paymentMethodData;
                if (presenter != null) {
                    paymentMethodData = presenter.getPaymentMethodText();
                } else {
                    paymentMethodData = null;
                }
                updateLiveDataRegistration(10, paymentMethodData);
                if (paymentMethodData != null) {
                    paymentMethod = paymentMethodData.getValue();
                } else {
                    paymentMethod = null;
                }
            } else {
                paymentMethod = null;
            }
            // read presenter.showEatInRestriction
            long eatInRestrictionFlags = dirtyFlags & 0x6800L;
            // Mask 0x6800 covers the restriction bit 0x800 with the presenter and invalidate-all
            // bits.
            if (eatInRestrictionFlags != 0L) {
                LiveData<Boolean> eatInRestrictionData;
                if (presenter != null) {
                    eatInRestrictionData = presenter.getShowEatInRestriction();
                } else {
                    eatInRestrictionData = null;
                }
                updateLiveDataRegistration(11, eatInRestrictionData);
                boolean showEatInRestriction = safeUnbox(eatInRestrictionData != null ? eatInRestrictionData.getValue() : null);
                if (eatInRestrictionFlags != 0L) {
                    dirtyFlags |= showEatInRestriction ? 268435456L : 134217728L;
                }
                // The restriction container shows only for an explicit true. Null and false both
                // hide it with 8.
                if (!showEatInRestriction) {
                    eatInRestrictionVisibility = 8;
                } else {
                    eatInRestrictionVisibility = 0;
                }
            } else {
                eatInRestrictionVisibility = 0;
            }
            // read presenter.summaryDetails
            if ((0x7000L & dirtyFlags) != 0L) {
                // Observed under id 12, guarded by the 0x7000 mask.
                LiveData<String> summaryDetailsData;
                if (presenter != null) {
                    summaryDetailsData = presenter.getSummaryDetails();
                } else {
                    summaryDetailsData = null;
                }
                updateLiveDataRegistration(12, summaryDetailsData);
                if (summaryDetailsData != null) {
                    summaryDetails = summaryDetailsData.getValue();
                } else {
                    summaryDetails = null;
                }
            } else {
                summaryDetails = null;
            }
        } else {
            // No relevant bit is set, so every value gets its default, and none of the view
            // updates below will use them.
            latestInfoLabel = null;
            covidRestrictionLabel = null;
            pickUpFromLabel = null;
            specialInstructionsHint = null;
            allergenLabel = null;
            eatInNotAvailableLabel = null;
            pickUpAtLabel = null;
            eatInQuestionLabel = null;
            totalLabel = null;
            collectionDetailsLabel = null;
            orderSummaryLabel = null;
            paymentFailed = false;
            hasOrderData = false;
            summaryDetails = null;
            warning = null;
            eatInData = null;
            eatInAvailable = false;
            warningVisibility = 0;
            paymentMethod = null;
            eatInValue = null;
            eatIn = false;
            slotSelection = null;
            texts = null;
            storeAddress = null;
            summaryVisibility = 0;
            checkoutCompleted = false;
            itemCount = null;
            paymentMethodVisibility = 0;
            specialInstructions = null;
            eatInVisibility = 0;
            eatInRestrictionVisibility = 0;
            taxesApplyLabel = null;
            summaryTitle = null;
        }
        // Results of the second stage: whether checkout may show, plus the two payment button
        // texts.
        String choosePaymentLabel;
        String tryAgainLabel;
        boolean showCheckout;
        // 0x6500000 is the union of derived bits 0x100000 (order present), 0x400000 (eat-in
        // available), 0x2000000 and 0x4000000 (payment text wanted). After construction
        // mDirtyFlags only receives bits up to 0x4000, so these come from the first stage of this
        // pass.
        if ((dirtyFlags & 0x6500000L) != 0L) {
            // read presenter.hideCheckout
            if ((dirtyFlags & 0x100000L) != 0L) {
                // Observed under id 4, and only while an order exists.
                LiveData<Boolean> hideCheckoutData;
                if (presenter != null) {
                    hideCheckoutData = presenter.getHideCheckout();
                } else {
                    hideCheckoutData = null;
                }
                updateLiveDataRegistration(4, hideCheckoutData);
                // showCheckout is the inverse of hideCheckout, with a missing value counting as
                // not hidden. For example, null gives showCheckout true.
                showCheckout = !safeUnbox(hideCheckoutData != null ? hideCheckoutData.getValue() : null);
            } else {
                showCheckout = false;
            }
            // Bit 0x400000 means eat-in is available, so the eat-in choice is needed for the
            // order-type suffix.
            long eatInFlags = dirtyFlags & 0x400000L;
            if (eatInFlags != 0L) {
                // Reads eat-in again because the first-stage test on 0x400000 ran before that bit
                // was set. Without a presenter it falls back to the first-stage LiveData and
                // value.
                LiveData<Boolean> eatInLiveData = presenter != null ? presenter.getEatIn() : eatInData;
                updateLiveDataRegistration(5, eatInLiveData);
                eatIn = safeUnbox(eatInLiveData != null ? eatInLiveData.getValue() : eatInValue);
                if (eatInFlags != 0L) {
                    if (eatIn) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Only the wanted payment text is looked up: 0x4000000 gives the try-again text and
            // 0x2000000 the choose-payment text. Without a presenter the first-stage map is used,
            // which may be null.
            if ((0x6000000L & dirtyFlags) != 0L) {
                if (presenter != null) {
                    texts = presenter.getTranslations();
                }
                tryAgainLabel = (0x4000000L & dirtyFlags) != 0L && texts != null ? texts.get("mobileOrderTryAgain") : null;
                if ((dirtyFlags & 0x2000000L) != 0L && texts != null) {
                    choosePaymentLabel = texts.get("mobileOrderChoosePayment");
                } else {
                    choosePaymentLabel = null;
                }
            } else {
                choosePaymentLabel = null;
                tryAgainLabel = null;
            }
        } else {
            showCheckout = false;
            choosePaymentLabel = null;
            tryAgainLabel = null;
        }
        // the checkout button is only shown with order data
        long checkoutFlags = dirtyFlags & 0x6050L;
        // Shares mask 0x6050 with the visibility update below, so the default 0 used outside this
        // mask is never written to the button.
        int checkoutVisibility;
        if (checkoutFlags != 0L) {
            // Without order data the button is hidden, whatever hideCheckout says. An order
            // present with hideCheckout false gives showCheckout true and visibility 0, while no
            // order gives 8.
            if (!hasOrderData) {
                showCheckout = false;
            }
            if (checkoutFlags != 0L) {
                // Records the result as 0x400000000 when checkout shows or 0x200000000 when
                // hidden.
                dirtyFlags |= showCheckout ? 17179869184L : 8589934592L;
            }
            if (!showCheckout) {
                checkoutVisibility = 8;
            } else {
                checkoutVisibility = 0;
            }
        } else {
            checkoutVisibility = 0;
        }
        long paymentButtonFlags = dirtyFlags & 0x6004L;
        // Success picks the choose-payment text and failure the try-again text, both read in stage
        // two. Outside the payment mask the label is null and is not applied.
        String paymentButtonLabel = paymentButtonFlags != 0L ? !paymentFailed ? choosePaymentLabel : tryAgainLabel : null;
        String eatInLabel;
        String takeAwayLabel;
        // 0x60000 is the union of the two order-type bits from the eat-in read, 0x40000 for eat-in
        // and 0x20000 for take-away.
        if ((dirtyFlags & 0x60000L) != 0L) {
            // Reads the translations afresh from the presenter. Without one it uses the
            // first-stage map, which may be null.
            Map<String, String> orderTypeTexts = presenter != null ? presenter.getTranslations() : texts;
            if ((dirtyFlags & 0x20000L) != 0L && orderTypeTexts != null) {
                takeAwayLabel = orderTypeTexts.get("mobileOrderTakeAway");
            } else {
                takeAwayLabel = null;
            }
            if ((dirtyFlags & 0x40000L) != 0L && orderTypeTexts != null) {
                eatInLabel = orderTypeTexts.get("mobileOrderEatIn");
            } else {
                eatInLabel = null;
            }
        } else {
            eatInLabel = null;
            takeAwayLabel = null;
        }
        String orderTypeSuffix;
        // The suffix is built only when eat-in is available (0x400000). Otherwise it stays null
        // and the total does not use it.
        if ((dirtyFlags & 0x400000L) != 0L) {
            // A leading space separates the word from the total label. False picks the take-away
            // text and true the eat-in text.
            orderTypeSuffix = " " + (!eatIn ? takeAwayLabel : eatInLabel);
        } else {
            orderTypeSuffix = null;
        }
        long totalFlags = dirtyFlags & 0x60a0L;
        String total;
        if (totalFlags != 0L) {
            // Worked case: with total label "Total", eat-in available and eat-in off, the suffix
            // is " Take away" and the text becomes "Total Take away". With eat-in unavailable the
            // suffix is dropped, giving "Total".
            total = totalLabel + (!eatInAvailable ? "" : orderTypeSuffix);
        } else {
            total = null;
        }
        // Listeners are attached only on the invalidate-all bit. A presenter change keeps them,
        // and each one reads mPresenter at the moment it fires.
        if ((0x4000L & dirtyFlags) != 0L) {
            infoContainer.setOnClickListener(mJavaLangObjectNullClickCallback4);
            paymentMethodButton.setOnClickListener(mJavaLangObjectNullClickCallback6);
            // No plain checked-change listener is set; switchCheckedListener is attached as the
            // attribute listener, so each checked change is copied into the model.
            CompoundButtonBindingAdapter.setListeners(eatInSwitch, null, switchCheckedListener);
            // Only the attribute-changed listener is set, and the before, on and after text hooks
            // stay null.
            TextViewBindingAdapter.setTextWatcher(specialInstructionsInput, null, null, null, inputTextListener);
            mboundView4.setOnClickListener(mJavaLangObjectNullClickCallback3);
            checkoutButton.setOnClickListener(mJavaLangObjectNullClickCallback5);
            pickUpTimeView.setOnClickListener(mJavaLangObjectNullClickCallback2);
            pickUpAtView.setOnClickListener(mJavaLangObjectNullClickCallback1);
        }
        // Static labels and the input hint are written under 0x6000, the same mask under which
        // they were looked up.
        if ((dirtyFlags & 0x6000L) != 0L) {
            TextViewBindingAdapter.setText(latestInfoView, latestInfoLabel);
            TextViewBindingAdapter.setText(allergenView, allergenLabel);
            TextViewBindingAdapter.setText(collectionDetailsView, collectionDetailsLabel);
            specialInstructionsLayout.setHint(specialInstructionsHint);
            TextViewBindingAdapter.setText(mboundView18, covidRestrictionLabel);
            TextViewBindingAdapter.setText(mboundView19, eatInNotAvailableLabel);
            TextViewBindingAdapter.setText(orderSummaryView, orderSummaryLabel);
            TextViewBindingAdapter.setText(pickUpFromView, pickUpFromLabel);
            TextViewBindingAdapter.setText(eatInQuestionView, eatInQuestionLabel);
            TextViewBindingAdapter.setText(pickUpAtView, pickUpAtLabel);
            TextViewBindingAdapter.setText(taxesApplyView, taxesApplyLabel);
        }
        // Mask 0x6800 matches the restriction read, so this write follows only changes to that
        // value.
        if ((0x6800L & dirtyFlags) != 0L) {
            eatInRestrictionContainer.setVisibility(eatInRestrictionVisibility);
        }
        // Same 0x6080 mask used when eatInVisibility was chosen, so only a computed value is
        // applied.
        if ((dirtyFlags & 0x6080L) != 0L) {
            eatInContainer.setVisibility(eatInVisibility);
        }
        // Sets the switch from the model. The adapter skips a state the switch already has, so the
        // write-back from switchCheckedListener does not loop.
        if ((dirtyFlags & 0x6020L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(eatInSwitch, eatIn);
        }
        // Mask 0x6100 matches the special-instructions read. An unchanged text is skipped by the
        // adapter, which keeps the two-way link from looping.
        if ((0x6100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(specialInstructionsInput, specialInstructions);
        }
        // The frame, the method text visibility and the button label move together whenever
        // paymentFailed or the presenter changes.
        if (paymentButtonFlags != 0L) {
            mboundView31.setVisibility(paymentMethodVisibility);
            paymentMethodView.setVisibility(paymentMethodVisibility);
            TextViewBindingAdapter.setText(paymentButtonView, paymentButtonLabel);
        }
        // Shares mask 0x6040 with the count's computation, so a count of null outside it is never
        // shown.
        if ((0x6040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView32, itemCount);
        }
        // Same 0x6050 mask as checkoutVisibility.
        if ((dirtyFlags & 0x6050L) != 0L) {
            checkoutButton.setVisibility(checkoutVisibility);
        }
        // Passes checkout completion to the shared adapter for the checkout button, and hides the
        // summary container once completed.
        if ((dirtyFlags & 0x6002L) != 0L) {
            RemoteOrderBindingAdapters.setCheckoutCompleted(checkoutButton, checkoutCompleted);
            summaryContainer.setVisibility(summaryVisibility);
        }
        // The street line and the pick-up time view both come from the same slot value read in the
        // first stage.
        if ((dirtyFlags & 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(storeAddressView, storeAddress);
            InputFieldStyler.showLocalTime(pickUpTimeView, slotSelection);
        }
        // The one payment method text feeds both the payment row and the summary row.
        if ((0x6400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(paymentMethodView, paymentMethod);
            TextViewBindingAdapter.setText(summaryPaymentMethodView, paymentMethod);
        }
        // The label and the text share warningVisibility, so they appear and disappear together.
        if ((0x6200L & dirtyFlags) != 0L) {
            warningLabelView.setVisibility(warningVisibility);
            TextViewBindingAdapter.setText(warningView, warning);
            warningView.setVisibility(warningVisibility);
        }
        // Mask 0x6008 matches the summary-title read, so the title refreshes only on its own bit
        // or the presenter and invalidate-all bits.
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(summaryTitleView, summaryTitle);
        }
        // Uses totalFlags (0x60a0), so the total refreshes when either eat-in availability or the
        // eat-in choice changes.
        if (totalFlags != 0L) {
            TextViewBindingAdapter.setText(totalView, total);
        }
        // 0x7000 is the summary-details bit 0x1000 plus the presenter and invalidate-all bits.
        if ((dirtyFlags & 0x7000L) != 0L) {
            TextViewBindingAdapter.setText(summaryDetailsView, summaryDetails);
        }
    }
}
