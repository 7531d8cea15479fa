/*
 * Connects an order-details screen to an OrderDetailsViewModel passed in as the presenter, pushing
 * its values into text, visibility and list views. Twelve LiveData values and one
 * RecyclerViewConfiguration are observed, each under a local field id 0 to 12 with a matching
 * dirty bit 0x1 to 0x1000. setPresenter uses bit 0x2000 and invalidateAll uses bit 0x4000. Change
 * callbacks and setters only set bits under the object's lock and request a rebind.
 * executeBindings later takes and clears all bits at once, re-reads only the sources whose bits
 * are set and updates only the views that depend on them.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.order_details.presentation.OrderDetailsViewModel;
import com.gallavex.remote_order.order_details.presentation.binding.RecyclerViewConfiguration;

import java.util.Map;

public class OrderDetailsBindingImpl extends OrderDetailsBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 16 to 53 of the bindings array. These views are only handed to the
     * base class, and executeBindings never updates any of them. A slot number changed here must
     * change at the matching index in the private constructor too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 16);
        sViewsWithIds.put(ViewIds.headerLogo, 17);
        sViewsWithIds.put(ViewIds.headerBackground, 18);
        sViewsWithIds.put(ViewIds.headerOverlay, 19);
        sViewsWithIds.put(ViewIds.headerTitle, 20);
        sViewsWithIds.put(ViewIds.summaryContainer, 21);
        sViewsWithIds.put(ViewIds.summaryFirstLine, 22);
        sViewsWithIds.put(ViewIds.summarySecondLine, 23);
        sViewsWithIds.put(ViewIds.summaryThirdLine, 24);
        sViewsWithIds.put(ViewIds.firstSectionIcon, 25);
        sViewsWithIds.put(ViewIds.firstSectionText, 26);
        sViewsWithIds.put(ViewIds.firstSectionGroup, 27);
        sViewsWithIds.put(ViewIds.secondSectionIcon, 28);
        sViewsWithIds.put(ViewIds.secondSectionText, 29);
        sViewsWithIds.put(ViewIds.secondSectionGroup, 30);
        sViewsWithIds.put(ViewIds.thirdSectionIcon, 31);
        sViewsWithIds.put(ViewIds.thirdSectionText, 32);
        sViewsWithIds.put(ViewIds.thirdSectionGroup, 33);
        sViewsWithIds.put(ViewIds.fourthSectionIcon, 34);
        sViewsWithIds.put(ViewIds.fourthSectionTitle, 35);
        sViewsWithIds.put(ViewIds.fourthSectionSubtitle, 36);
        sViewsWithIds.put(ViewIds.fourthSectionGroup, 37);
        sViewsWithIds.put(ViewIds.topDivider, 38);
        sViewsWithIds.put(ViewIds.sectionHeader, 39);
        sViewsWithIds.put(ViewIds.middleDivider, 40);
        sViewsWithIds.put(ViewIds.bottomDivider, 41);
        sViewsWithIds.put(ViewIds.footerTitle, 42);
        sViewsWithIds.put(ViewIds.footerSubtitle, 43);
        sViewsWithIds.put(ViewIds.footerMessage, 44);
        sViewsWithIds.put(ViewIds.footerNote, 45);
        sViewsWithIds.put(ViewIds.actionButton, 46);
        sViewsWithIds.put(ViewIds.infoContainer, 47);
        sViewsWithIds.put(ViewIds.infoText, 48);
        sViewsWithIds.put(ViewIds.footerIcon, 49);
        sViewsWithIds.put(ViewIds.leftDecoration, 50);
        sViewsWithIds.put(ViewIds.rightDecoration, 51);
        sViewsWithIds.put(ViewIds.topDecoration, 52);
        sViewsWithIds.put(ViewIds.bottomDecoration, 53);
    }
    /**
     * Slot views with no field in the base class. mboundView1's text and visibility are bound,
     * mboundView2's visibility is bound, and mboundView0 is only untagged.
     */
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    private final ConstraintLayout mboundView2;

    public OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 54 sizes the bindings array for slots 0 to 53, so a higher slot in sViewsWithIds needs a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed local fields, ids 0 to 12, used by onFieldChange and the
        // registration calls in executeBindings. Adding an observed source needs a new id, a new
        // bit and a larger count. Each cast relies on its slot holding that view type, and a
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 13
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[38]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.view.View) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.Button) bindings[46]
            , (com.gallavex.ui.common.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (com.gallavex.ui.common.TextView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (com.gallavex.ui.common.toolbar.SecondaryToolbar) bindings[16]
            , (com.gallavex.ui.common.TextView) bindings[44]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[49]
            , (com.gallavex.ui.common.TextView) bindings[43]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[45]
            );
        // Clears the binding tags on the sixteen views in slots 0 to 15 once they are mapped.
        // These include every view that executeBindings writes to.
        this.statusText.setTag(null);
        this.orderNumber.setTag(null);
        this.detailsGroup.setTag(null);
        this.subtotal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.itemList.setTag(null);
        this.progressBar.setTag(null);
        this.text10.setTag(null);
        this.text11.setTag(null);
        this.text16.setTag(null);
        this.text18.setTag(null);
        this.text20.setTag(null);
        // invalidateAll replaces the all-ones starting value of the flags with 0x4000. Every block
        // mask in executeBindings contains that bit, so the first pass reads every source and
        // writes every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing into them, so any pending bits are dropped. 0x4000
     * alone still selects every read and write block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a setter or change callback and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Accepts only BR.presenter, whose value must be an OrderDetailsViewModel or the cast throws.
     * Any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is in every block mask, so a new presenter re-reads every source and re-registers
     * each local field against the new presenter's values. A null presenter is accepted: every
     * read then yields null, so bound texts become null and every bound visibility becomes GONE.
     */
    @Override
    public void setPresenter(OrderDetailsViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // notifyPropertyChanged reports the presenter change to listeners on this binding, and
        // requestRebind schedules the pass that consumes bit 0x2000.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Routes a change from local field N to the handler that marks bit 1 shifted left by N. For
     * example, field 4, the getPaymentMethod LiveData, marks 0x10. Each cast must match the type
     * registered under that id in executeBindings, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onCaptionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onPresentationChanged((RecyclerViewConfiguration) object, fieldId);
            case 7 :
                return onHeaderTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onDetailTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onSubtitleTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onFooterTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onVisibilityFlagBChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onVisibilityFlagAChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for a BR._all notification and then returns true. Any other
     * field id leaves the flags alone and returns false. Here field 0, the getContentVisible
     * LiveData, marks 0x1, which drives mboundView2's visibility.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> presenterLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, the getDiscount LiveData, marks 0x2, which drives text11's text and the visibility
     * of both text10 and text11.
     */
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> presenterEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6 is the RecyclerViewConfiguration object itself rather than a LiveData. Its bit 0x40
     * re-runs configureRecyclerView on itemList.
     */
    private boolean onPresentationChanged(RecyclerViewConfiguration presenterPresentation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText14, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText10, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> presenterText3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11, the getNoConnection LiveData, marks 0x800, which drives mboundView1's visibility.
     */
    private boolean onVisibilityFlagBChanged(androidx.lifecycle.MutableLiveData<Boolean> presenterMboundView2Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 12, the getOrderLoading LiveData, marks 0x1000, which drives progressBar's visibility.
     */
    private boolean onVisibilityFlagAChanged(androidx.lifecycle.MutableLiveData<Boolean> presenterMboundView1Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
            mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives while views are being
     * written therefore sets fresh bits and leads to another pass instead of being lost. All reads
     * go through the presenter captured once at the start.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailsViewModel presenter = mPresenter;
        LiveData<Boolean> presenterMboundView2Visible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView2Visible = false;
        int presenterMboundView2VisibleBooleanTrueVisibleGone = 0;
        LiveData<String> presenterText11 = null;
        String presenterText11GetValue = null;
        boolean presenterText11GetValueNull = false;
        int presenterText11GetValueNullGoneVisible = 0;
        LiveData<Boolean> presenterDetailsGroupVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterDetailsGroupVisible = false;
        int presenterDetailsGroupVisibleBooleanTrueVisibleGone = 0;
        LiveData<String> presenterText16 = null;
        String presenterText16GetValue = null;
        LiveData<String> presenterOrderNumber = null;
        String presenterOrderNumberGetValue = null;
        LiveData<String> presenterLabel3 = null;
        String presenterLabel3GetValue = null;
        RecyclerViewConfiguration presenterPresentation = null;
        LiveData<String> presenterStatusText = null;
        String presenterStatusTextGetValue = null;
        LiveData<String> presenterText20 = null;
        String presenterText20GetValue = null;
        LiveData<String> presenterLabel2 = null;
        String presenterLabel2GetValue = null;
        LiveData<String> presenterText18 = null;
        String presenterText18GetValue = null;
        LiveData<Boolean> presenterMboundView1Visible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView1Visible = false;
        int presenterMboundView1VisibleBooleanTrueVisibleGone = 0;
        LiveData<Boolean> presenterProgressVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterProgressVisible = false;
        int presenterProgressVisibleBooleanTrueVisibleGone = 0;
        Map<String, String> presenterStrings = null;
        String presenterStringsIosKeyDatamissing = null;
        String presenterStringsMobileOrderSpecialRequests = null;

        // 0x7fff covers the fifteen bits from 0x1 to 0x4000. Every read and write mask lies inside
        // it, so with none of these bits set the pass touches nothing.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Mask 0x6001 is bit 0x1 plus the presenter and invalidate bits, and each source below
            // follows the same pattern. updateLiveDataRegistration re-points field 0 at the
            // LiveData just read. safeUnbox turns a null Boolean into false, so an unset value or
            // a missing presenter gives GONE.
            if ((dirtyFlags & 0x6001L) != 0) {
                    // read presenter.mboundView2Visible
                    presenterMboundView2Visible = (presenter != null) ? presenter.getContentVisible() : null;
                    updateLiveDataRegistration(0, presenterMboundView2Visible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.mboundView2Visible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView2Visible = ViewDataBinding.safeUnbox(presenterMboundView2Visible != null ? presenterMboundView2Visible.getValue() : null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView2Visible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.mboundView2Visible.getValue()) ? View.VISIBLE : View.GONE
                    presenterMboundView2VisibleBooleanTrueVisibleGone = androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView2Visible ? View.VISIBLE : View.GONE;
            }
            // Visibility here depends on whether the value is null, not on a Boolean. For example,
            // a value of "-2.00" makes text10 and text11 VISIBLE, while a null value, a null
            // LiveData or a null presenter makes both GONE.
            if ((dirtyFlags & 0x6002L) != 0) {
                    // read presenter.text11
                    presenterText11 = (presenter != null) ? presenter.getDiscount() : null;
                    updateLiveDataRegistration(1, presenterText11);
                    // read presenter.text11.getValue()
                    presenterText11GetValue = (presenterText11 != null) ? presenterText11.getValue() : null;
                    presenterText11GetValueNull = presenterText11GetValue == null;
                if((dirtyFlags & 0x6002L) != 0) {
                    if(presenterText11GetValueNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read presenter.text11.getValue() == null ? View.GONE : View.VISIBLE
                    presenterText11GetValueNullGoneVisible = presenterText11GetValueNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                    // read presenter.detailsGroupVisible
                    presenterDetailsGroupVisible = (presenter != null) ? presenter.getHasInstructions() : null;
                    updateLiveDataRegistration(2, presenterDetailsGroupVisible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.detailsGroupVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterDetailsGroupVisible = ViewDataBinding.safeUnbox(presenterDetailsGroupVisible != null ? presenterDetailsGroupVisible.getValue() : null);
                if((dirtyFlags & 0x6004L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPresenterDetailsGroupVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.detailsGroupVisible.getValue()) ? View.VISIBLE : View.GONE
                    presenterDetailsGroupVisibleBooleanTrueVisibleGone = androidxDatabindingViewDataBindingSafeUnboxPresenterDetailsGroupVisible ? View.VISIBLE : View.GONE;
            }
            // Text-only sources follow the same mask and registration pattern without a visibility
            // step. A null presenter, a null LiveData or an unset value yields null text.
            if ((dirtyFlags & 0x6008L) != 0) {
                    // read presenter.text16
                    presenterText16 = (presenter != null) ? presenter.getSubTotal() : null;
                    updateLiveDataRegistration(3, presenterText16);
                    presenterText16GetValue = (presenterText16 != null) ? presenterText16.getValue() : null;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    // read presenter.orderNumber
                    presenterOrderNumber = (presenter != null) ? presenter.getPaymentMethod() : null;
                    updateLiveDataRegistration(4, presenterOrderNumber);
                    presenterOrderNumberGetValue = (presenterOrderNumber != null) ? presenterOrderNumber.getValue() : null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    // read presenter.label3
                    presenterLabel3 = (presenter != null) ? presenter.getRefundAmountText() : null;
                    updateLiveDataRegistration(5, presenterLabel3);
                    presenterLabel3GetValue = (presenterLabel3 != null) ? presenterLabel3.getValue() : null;
            }
            // Field 6 is registered with updateRegistration, the non-LiveData form, and no value
            // is unwrapped. The configuration object itself goes to configureRecyclerView.
            if ((dirtyFlags & 0x6040L) != 0) {
                    // read presenter.recyclerConfiguration
                    presenterPresentation = (presenter != null) ? presenter.getOrderItemsAdapterConfig() : null;
                    updateRegistration(6, presenterPresentation);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    // read presenter.statusText
                    presenterStatusText = (presenter != null) ? presenter.getThankYouMessage() : null;
                    updateLiveDataRegistration(7, presenterStatusText);
                    presenterStatusTextGetValue = (presenterStatusText != null) ? presenterStatusText.getValue() : null;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    // read presenter.text20
                    presenterText20 = (presenter != null) ? presenter.getTotal() : null;
                    updateLiveDataRegistration(8, presenterText20);
                    presenterText20GetValue = (presenterText20 != null) ? presenterText20.getValue() : null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    // read presenter.label2
                    presenterLabel2 = (presenter != null) ? presenter.getOrderInstructions() : null;
                    updateLiveDataRegistration(9, presenterLabel2);
                    presenterLabel2GetValue = (presenterLabel2 != null) ? presenterLabel2.getValue() : null;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    // read presenter.text18
                    presenterText18 = (presenter != null) ? presenter.getTotalTax() : null;
                    updateLiveDataRegistration(10, presenterText18);
                    presenterText18GetValue = (presenterText18 != null) ? presenterText18.getValue() : null;
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    // read presenter.mboundView1Visible
                    presenterMboundView1Visible = (presenter != null) ? presenter.getNoConnection() : null;
                    updateLiveDataRegistration(11, presenterMboundView1Visible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.mboundView1Visible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView1Visible = ViewDataBinding.safeUnbox(presenterMboundView1Visible != null ? presenterMboundView1Visible.getValue() : null);
                if((dirtyFlags & 0x6800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView1Visible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.mboundView1Visible.getValue()) ? View.VISIBLE : View.GONE
                    presenterMboundView1VisibleBooleanTrueVisibleGone = androidxDatabindingViewDataBindingSafeUnboxPresenterMboundView1Visible ? View.VISIBLE : View.GONE;
            }
            // Mask 0x7000 is bit 0x1000 plus 0x2000 and 0x4000. getOrderLoading holding true gives
            // VISIBLE, and false, null or no presenter gives GONE.
            if ((dirtyFlags & 0x7000L) != 0) {
                    // read presenter.progressVisible
                    presenterProgressVisible = (presenter != null) ? presenter.getOrderLoading() : null;
                    updateLiveDataRegistration(12, presenterProgressVisible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.progressVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterProgressVisible = ViewDataBinding.safeUnbox(presenterProgressVisible != null ? presenterProgressVisible.getValue() : null);
                if((dirtyFlags & 0x7000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPresenterProgressVisible) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.progressVisible.getValue()) ? View.VISIBLE : View.GONE
                    presenterProgressVisibleBooleanTrueVisibleGone = androidxDatabindingViewDataBindingSafeUnboxPresenterProgressVisible ? View.VISIBLE : View.GONE;
            }
            // The translations map is read only on a presenter change or invalidateAll and is
            // never registered. Edits inside the map therefore show only after one of those. A
            // null map or a missing key leaves the text null.
            if ((dirtyFlags & 0x6000L) != 0) {


                    // read presenter.strings
                    presenterStrings = (presenter != null) ? presenter.getTranslations() : null;
                    if (presenterStrings != null) {
                        // read presenter.strings["ios_key_datamissing"]
                        presenterStringsIosKeyDatamissing = presenterStrings.get("ios_key_datamissing");
                        // read presenter.strings["mobileOrderSpecialRequests"]
                        presenterStringsMobileOrderSpecialRequests = presenterStrings.get("mobileOrderSpecialRequests");
                    }
            }
        }
        // Writes come after all reads, and each is guarded by the same mask as its read. Only
        // views whose source, presenter or invalidate bit is set are touched.
        if ((dirtyFlags & 0x6080L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, presenterStatusTextGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            TextViewBindingAdapter.setText(this.orderNumber, presenterOrderNumberGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.detailsGroup.setVisibility(presenterDetailsGroupVisibleBooleanTrueVisibleGone);
        }
        // subtotal and mboundView1 take their text from the translations map. mboundView1's
        // visibility follows getNoConnection under mask 0x6800, so its text and visibility can
        // update in different passes.
        if ((dirtyFlags & 0x6000L) != 0) {

            TextViewBindingAdapter.setText(this.subtotal, presenterStringsMobileOrderSpecialRequests);
            TextViewBindingAdapter.setText(this.mboundView1, presenterStringsIosKeyDatamissing);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.mboundView1.setVisibility(presenterMboundView1VisibleBooleanTrueVisibleGone);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.mboundView2.setVisibility(presenterMboundView2VisibleBooleanTrueVisibleGone);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            TextViewBindingAdapter.setText(this.label2, presenterLabel2GetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            TextViewBindingAdapter.setText(this.label3, presenterLabel3GetValue);
        }
        // Runs on every presenter change and invalidateAll as well as on field 6 changes, so
        // configureRecyclerView can be called again for the same list and configuration.
        if ((dirtyFlags & 0x6040L) != 0) {

            RecyclerViewConfiguration.configureRecyclerView(this.itemList, presenterPresentation);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            this.progressBar.setVisibility(presenterProgressVisibleBooleanTrueVisibleGone);
        }
        // text10 has no text binding. It copies text11's visibility, so the two show and hide
        // together based on whether the discount value is null.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.text10.setVisibility(presenterText11GetValueNullGoneVisible);
            TextViewBindingAdapter.setText(this.text11, presenterText11GetValue);
            this.text11.setVisibility(presenterText11GetValueNullGoneVisible);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.text16, presenterText16GetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            TextViewBindingAdapter.setText(this.text18, presenterText18GetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            TextViewBindingAdapter.setText(this.text20, presenterText20GetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
