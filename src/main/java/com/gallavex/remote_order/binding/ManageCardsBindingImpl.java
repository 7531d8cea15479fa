/*
 * Binds a card-management screen to a ManageCardsViewModel presenter, covering its card number,
 * CVV and expiry inputs, their error texts, a card list, loading and flow-dependent visibility,
 * translated labels and click handlers. Change notifications from the presenter's LiveData and
 * RecyclerConfiguration arrive through onFieldChange, which sets bits in the shared dirtyFlags
 * field, and setPresenter and invalidateAll set their own bits. executeBindings later takes a
 * snapshot of those bits, recomputes only the values whose masks match, and pushes them into the
 * views. Text typed into the three inputs flows back to the presenter through the inverse
 * watchers. Clicks flow back through IndexedClickListener into onItemClick.
 */
package com.gallavex.remote_order.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.base.masked_edit_text.MaskedEditText;
import com.gallavex.common.payment.billing.BillingUserDataViewModel;
import com.gallavex.common.payment.billing.CardType;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.RemoteOrderResources;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.manage_cards.presentation.CardViewBindings;
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsViewModel;
import com.gallavex.remote_order.manage_cards.presentation.recycler.RecyclerConfiguration;
import com.gallavex.remote_order.cardtype.ViewBindings;

import java.util.Map;

/**
 * Implements ItemClickCallback so that the six IndexedClickListener instances built in the
 * constructor can route clicks back into this binding, which then forwards them to the presenter.
 */
public class ManageCardsBindingImpl extends ManageCardsBinding implements IndexedClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots (23 to 30) in the
     * bindings array that mapBindings fills, so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.contentContainer, 23);
        sViewsWithIds.put(ViewIds.headerImage, 24);
        sViewsWithIds.put(ViewIds.separator, 25);
        sViewsWithIds.put(ViewIds.trailingIcon, 26);
        sViewsWithIds.put(ViewIds.cardFormContainer, 27);
        sViewsWithIds.put(ViewIds.optionsContainer, 28);
        sViewsWithIds.put(ViewIds.cardFieldsLayout, 29);
        sViewsWithIds.put(ViewIds.guideline, 30);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Views held here rather than in the superclass are the ones this class updates itself: the
     * root, the save-card row and its two labels.
     */
    @NonNull
    private final TextView titleText4;
    @NonNull
    private final ConstraintLayout saveCardLayout;
    @NonNull
    private final TextView cardNumberLabel;
    // listeners
    @Nullable
    private final View.OnClickListener saveCardClickListener;
    /**
     * The six click listeners are created once in the constructor and attached only in the
     * full-invalidate pass of executeBindings.
     */
    @Nullable
    private final View.OnClickListener editCardClickListener;
    @Nullable
    private final View.OnClickListener addCardClickListener;
    @Nullable
    private final View.OnClickListener dateClickListener;
    @Nullable
    private final View.OnClickListener cardActionClickListener;
    @Nullable
    private final View.OnClickListener cvvClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener cardNumberWatcher = new InverseBindingListener() {
        // Paired with the 0x6020 branch of executeBindings, which writes the same getCardError()
        // LiveData back into cardNumberInput. TextViewBindingAdapter.setText skips text that is
        // unchanged, so the round trip settles after one pass. If the presenter or the LiveData is
        // null, the typed text is dropped.
        @Override
        public void onChange() {
            // Pushes the typed card number back into the presenter
            String cardNumberValue = TextViewBindingAdapter.getTextString(cardNumberInput);
            BillingUserDataViewModel presenterObject = presenter;
            if ((presenterObject != null)) {
                MutableLiveData<String> presenterCardNumber = presenterObject.getCardError();
                if (presenterCardNumber != null) {
                    presenterCardNumber.setValue(cardNumberValue);
                }
            }
        }
    };
    private InverseBindingListener nameOnCardWatcher = new InverseBindingListener() {
        // Reads expiryInput and stores the text in getCvv(). The 0x6040 branch of executeBindings
        // writes getCvv() back into expiryInput, so this watcher and that branch form one two-way
        // pair.
        @Override
        public void onChange() {
            // Pushes the typed CVV back into the presenter
            String cvvValue = TextViewBindingAdapter.getTextString(expiryInput);
            BillingUserDataViewModel presenterObject = presenter;
            if ((presenterObject != null)) {
                MutableLiveData<String> presenterCvv = presenterObject.getCvv();
                if (presenterCvv != null) {
                    presenterCvv.setValue(cvvValue);
                }
            }
        }
    };
    private InverseBindingListener expiryWatcher = new InverseBindingListener() {
        // Reads cvvInput and stores the text in getExpiryDate(). The 0x6080 branch of
        // executeBindings writes getExpiryDate() back into cvvInput, closing the two-way pair for
        // that field.
        @Override
        public void onChange() {
            // Pushes the typed expiry date back into the presenter
            String expirationDateValue = TextViewBindingAdapter.getTextString(cvvInput);
            BillingUserDataViewModel presenterObject = presenter;
            if ((presenterObject != null)) {
                MutableLiveData<String> presenterExpirationDate = presenterObject.getExpiryDate();
                if (presenterExpirationDate != null) {
                    presenterExpirationDate.setValue(expirationDateValue);
                }
            }
        }
    };
    // value fields
    private long dirtyFlags = -1L;

    /**
     * Public entry point: mapBindings scans the inflated tree for 31 views, using the layout tags
     * plus sViewsWithIds, and returns them as an array indexed by slot.
     */
    public ManageCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));}
    /**
     * The 13 passed to the superclass is the number of observable local fields, matching cases 0
     * to 12 in onFieldChange. Each cast must match the view type at that slot in the layout, or
     * construction fails with a ClassCastException.
     */
    private ManageCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[27]
            , (LinearLayout) bindings[29]
            , (TextView) bindings[10]
            , (MaskedEditText) bindings[9]
            , (Guideline) bindings[30]
            , (TextInputLayout) bindings[8]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[19]
            , (MaskedEditText) bindings[15]
            , (TextView) bindings[16]
            , (TextInputLayout) bindings[14]
            , (MaskedEditText) bindings[12]
            , (TextView) bindings[13]
            , (TextInputLayout) bindings[11]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[24]
            , (ConstraintLayout) bindings[28]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[22]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[23]
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[26]
            , (View) bindings[25]
            );
        // Clears the tag that mapBindings used to locate each view, so those tags are not left on
        // the views.
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.titleText.setTag(null);
        this.cardNumberInput.setTag(null);
        this.cardNumberLayout.setTag(null);
        this.cardIcon.setTag(null);
        this.cardList.setTag(null);
        this.expiryInput.setTag(null);
        this.expiryText.setTag(null);
        this.expiryLayout.setTag(null);
        this.cvvInput.setTag(null);
        this.cvvText.setTag(null);
        this.cvvLayout.setTag(null);
        this.nameText.setTag(null);
        this.leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText4 = (TextView) bindings[18];
        this.titleText4.setTag(null);
        this.saveCardLayout = (ConstraintLayout) bindings[20];
        this.saveCardLayout.setTag(null);
        this.cardNumberLabel = (TextView) bindings[21];
        this.cardNumberLabel.setTag(null);
        this.actionText.setTag(null);
        this.progressFrame.setTag(null);
        this.emptyText.setTag(null);
        this.buttonFrame.setTag(null);
        setRootTag(root);
        // listeners
        this.saveCardClickListener = new IndexedClickListener(this, 5);
        this.editCardClickListener = new IndexedClickListener(this, 6);
        this.addCardClickListener = new IndexedClickListener(this, 3);
        this.dateClickListener = new IndexedClickListener(this, 4);
        this.cardActionClickListener = new IndexedClickListener(this, 1);
        this.cvvClickListener = new IndexedClickListener(this, 2);
        // Sets only the 0x4000 bit, replacing the initial -1. Because every mask in
        // executeBindings includes 0x4000, the first pass computes and applies every value and
        // also attaches the listeners and watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelDebitVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelSaveEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelCardType((MutableLiveData<CardType>) object, fieldId);
        case 3 :
            return onChangeViewModelCvv((MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelSaveCardVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelCardNumber((MutableLiveData<java.lang.String>) object, fieldId);
        case 6 :
            return onChangeViewModelCardHolder((MutableLiveData<java.lang.String>) object, fieldId);
        case 7 :
            return onChangeViewModelCardMessage((MutableLiveData<java.lang.String>) object, fieldId);
        case 8 :
            return onChangeViewModelCardError((MutableLiveData<java.lang.String>) object, fieldId);
        case 9 :
            return onChangeViewModelSaveCardChecked((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 10 :
            return onChangeViewModelCardVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 11 :
            return onChangeViewModelSelectedCard((RecyclerConfiguration) object, fieldId);
        case 12 :
            return onChangeViewModelExpiry((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id reported for whole-value changes, and sets the
     * bit for its field: field 0 sets 0x1, field 1 sets 0x2, and so on up to field 12, which sets
     * 0x1000. Any other fieldId is ignored and no rebind is requested.
     */
    private boolean onChangeViewModelDebitVisible(MutableLiveData<java.lang.Boolean> ViewModelDebitVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(MutableLiveData<java.lang.Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardType(MutableLiveData<CardType> ViewModelCardType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvv(MutableLiveData<java.lang.String> ViewModelCvv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveCardVisible(MutableLiveData<java.lang.Boolean> ViewModelSaveCardVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNumber(MutableLiveData<java.lang.String> ViewModelCardNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardHolder(MutableLiveData<java.lang.String> ViewModelCardHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardMessage(MutableLiveData<java.lang.String> ViewModelCardMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardError(MutableLiveData<java.lang.String> ViewModelCardError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveCardChecked(MutableLiveData<java.lang.Boolean> ViewModelSaveCardChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardVisible(MutableLiveData<java.lang.Boolean> ViewModelCardVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * RecyclerConfiguration is observed as an observable object rather than LiveData. Its changes
     * arrive here as field 11, and the 0x800 bit drives the card-list branch of executeBindings.
     */
    private boolean onChangeViewModelSelectedCard(RecyclerConfiguration ViewModelSelectedCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiry(MutableLiveData<java.lang.String> ViewModelExpiry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ManageCardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ManageCardsViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int view, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ManageCardsViewModel presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        switch(view) {
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.onLeftIconClick();
                }
                break;
            }
            case 2: {
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveEditClick();
                }
                break;
            }
            case 3: {
                if (presenterJavaLangObjectNull) {
                    presenter.onAddCardClick();
                }
                break;
            }
            case 4: {
                if (presenterJavaLangObjectNull) {
                    presenter.onSubmitClick();
                }
                break;
            }
            case 5: {
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveCardClick();
                }
                break;
            }
            case 6: {
                if (presenterJavaLangObjectNull) {
                    presenter.onEditCardClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost. The bits ORed in below
        // change only this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ManageCardsViewModel presenter = this.presenter;
        boolean editModeActive;
        String cvvValue;
        Map<String, String> translations;
        int cvvErrorVisibility;
        int headerVisibility;
        int cardNumberErrorVisibility;
        String cardNumberValue;
        String expiryValue;
        boolean cardNumberErrorEnabled;
        int expiryErrorVisibility;
        String cardNumberError;
        int progressVisibility;
        int titleVisibility;
        RecyclerConfiguration recyclerConfiguration;
        String addPaymentCardText;
        String addDebitText;
        boolean editMode;
        int emptyTextVisibility;
        int saveCardLayoutVisibility;
        boolean saveCardFlow;
        Drawable buttonDrawableRes;
        CardType cardType;
        String cardNumberHint;
        String cvvHint;
        String manageCardText;
        String expiryHint;
        boolean debitChecked;
        String cvvError;
        String expiryError;

        // 0x7fff covers the 13 field bits plus the presenter bit 0x2000 and the full-invalidate
        // bit 0x4000. If none is set, every value takes the defaults further down.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Each branch below tests its own field bit together with 0x2000 and 0x4000. A branch
            // therefore reruns when its LiveData changes, when the presenter changes, or on full
            // invalidate.
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData<Boolean> saveEnabledData = null;
                if (presenter != null) {
                    saveEnabledData = presenter.getSaveEnabled();
                }
                // Registers field 0 on getSaveEnabled(), which replaces any earlier observer for
                // that slot. A null presenter or LiveData unboxes to false.
                updateLiveDataRegistration(0, saveEnabledData);
                boolean saveEnabled = ViewDataBinding.safeUnbox(saveEnabledData != null ? saveEnabledData.getValue() : null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(saveEnabled) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // The background is drawn from buttonFrame's own context. True selects the enabled
                // drawable and false the disabled one, and it is applied in the 0x6001 block at
                // the end.
                buttonDrawableRes = (saveEnabled) ? (AppCompatResources.getDrawable(buttonFrame.getContext(), RemoteOrderResources.enabledButtonBackground)) : (AppCompatResources.getDrawable(buttonFrame.getContext(), RemoteOrderResources.disabledButtonBackground));
            }
            else {
                buttonDrawableRes = null;
            }

            // One branch covers both edit mode (field 1) and debit selection (field 9). The
            // presenter is read again even when only bit 0x200 changed, so saveCardFlow is always
            // current when bindRadioButton runs.
            if ((dirtyFlags & 0x6202L) != 0) {
                LiveData<Boolean> editModeData;
                LiveData<Boolean> debitCheckedData;
                if (presenter != null) {
                    editModeData = presenter.getEditMode();
                    saveCardFlow = presenter.isSaveCardFlow();
                    debitCheckedData = presenter.getDebitChecked();
                }
                else {
                    editModeData = null;
                    debitCheckedData = null;
                    saveCardFlow = false;
                }
                updateLiveDataRegistration(1, editModeData);
                updateLiveDataRegistration(9, debitCheckedData);
                // these bits choose between the "save card" and "use card" labels below
                if((dirtyFlags & 0x6000L) != 0) {
                    if(saveCardFlow) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                editMode = ViewDataBinding.safeUnbox(editModeData != null ? editModeData.getValue() : null);
                debitChecked = ViewDataBinding.safeUnbox(debitCheckedData != null ? debitCheckedData.getValue() : null);
                if ((dirtyFlags & 0x6002L) != 0) {
                    editModeActive = editMode;
                    // these bits choose between the "save" and "edit" labels below
                    if((dirtyFlags & 0x6002L) != 0) {
                        if(editModeActive) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                }
                else {
                    editModeActive = false;
                }
                // emptyText is hidden in the save-card flow and shown otherwise. It is applied
                // only in the translation block, so a debit-only change never alters its
                // visibility.
                emptyTextVisibility = ((dirtyFlags & 0x6000L) != 0 && saveCardFlow) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                // These defaults are never applied, because every view update that uses them sits
                // behind the same mask.
                editMode = false;
                debitChecked = false;
                emptyTextVisibility = 0;
                saveCardFlow = false;
                editModeActive = false;
            }

            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData<CardType> cardTypeData = null;
                if (presenter != null) {
                    cardTypeData = presenter.getCardType();
                }
                updateLiveDataRegistration(2, cardTypeData);
                if (cardTypeData != null) {
                    cardType = cardTypeData.getValue();
                }
                else {
                    cardType = null;
                }
            }
            else {
                cardType = null;
            }

            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData<String> cvvErrorData = null;
                if (presenter != null) {
                    cvvErrorData = presenter.getCvvErrorMessage();
                }
                updateLiveDataRegistration(3, cvvErrorData);
                if (cvvErrorData != null) {
                    cvvError = cvvErrorData.getValue();
                }
                else {
                    cvvError = null;
                }
                // A null message means no error. Its label is hidden with GONE so it takes no
                // space, and any non-null text, even an empty one, makes it visible.
                boolean cvvErrorMissing = cvvError == null;
                if((dirtyFlags & 0x6008L) != 0) {
                    if(cvvErrorMissing) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                cvvErrorVisibility = (cvvErrorMissing) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                cvvErrorVisibility = 0;
                cvvError = null;
            }

            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData<Boolean> addCardFlowData = null;
                if (presenter != null) {
                    addCardFlowData = presenter.getAddCardFlow();
                }
                updateLiveDataRegistration(4, addCardFlowData);
                boolean addCardFlow = ViewDataBinding.safeUnbox(addCardFlowData != null ? addCardFlowData.getValue() : null);
                if((dirtyFlags & 0x6010L) != 0) {
                    if(addCardFlow) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // The two visibilities are opposites. With the add-card flow on, headerLayout
                // shows and saveCardLayout is gone. With it off, the reverse holds.
                saveCardLayoutVisibility = (addCardFlow) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                headerVisibility = (!addCardFlow) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            else {
                saveCardLayoutVisibility = 0;
                headerVisibility = 0;
            }

            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData<String> cardNumberData = null;
                if (presenter != null) {
                    cardNumberData = presenter.getCardError();
                }
                updateLiveDataRegistration(5, cardNumberData);
                if (cardNumberData != null) {
                    cardNumberValue = cardNumberData.getValue();
                }
                else {
                    cardNumberValue = null;
                }
            }
            else {
                cardNumberValue = null;
            }

            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<String> cvvData = null;
                if (presenter != null) {
                    cvvData = presenter.getCvv();
                }
                updateLiveDataRegistration(6, cvvData);
                if (cvvData != null) {
                    cvvValue = cvvData.getValue();
                }
                else {
                    cvvValue = null;
                }
            }
            else {
                cvvValue = null;
            }

            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData<String> expiryData = null;
                if (presenter != null) {
                    expiryData = presenter.getExpiryDate();
                }
                updateLiveDataRegistration(7, expiryData);
                if (expiryData != null) {
                    expiryValue = expiryData.getValue();
                }
                else {
                    expiryValue = null;
                }
            }
            else {
                expiryValue = null;
            }

            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData<String> cardNumberErrorData = null;
                if (presenter != null) {
                    cardNumberErrorData = presenter.getCardErrorMessage();
                }
                updateLiveDataRegistration(8, cardNumberErrorData);
                if (cardNumberErrorData != null) {
                    cardNumberError = cardNumberErrorData.getValue();
                }
                else {
                    cardNumberError = null;
                }
                // The input layout's error state follows the same rule as the error label: it is
                // enabled exactly when a message is present.
                cardNumberErrorEnabled = (cardNumberError) != (null);
                boolean cardNumberErrorMissing = cardNumberError == null;
                if((dirtyFlags & 0x6100L) != 0) {
                    if(cardNumberErrorMissing) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                cardNumberErrorVisibility = (cardNumberErrorMissing) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                cardNumberError = null;
                cardNumberErrorVisibility = 0;
                cardNumberErrorEnabled = false;
            }

            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData<Boolean> loadingData = null;
                if (presenter != null) {
                    loadingData = presenter.getLoading();
                }
                updateLiveDataRegistration(10, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if((dirtyFlags & 0x6400L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Loading swaps titleText4 for progressFrame. Exactly one of the two is visible
                // for any value, and null counts as not loading.
                titleVisibility = (loading) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                progressVisibility = (loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            else {
                progressVisibility = 0;
                titleVisibility = 0;
            }

            if ((dirtyFlags & 0x6800L) != 0) {
                if (presenter != null) {
                    recyclerConfiguration = presenter.getRecyclerConfiguration();
                }
                else {
                    recyclerConfiguration = null;
                }
                // Uses updateRegistration rather than the LiveData variant because the
                // configuration is an observable object. Passing null removes the previous
                // registration.
                updateRegistration(11, recyclerConfiguration);
            }
            else {
                recyclerConfiguration = null;
            }

            // The translation map is not observed. It is re-read only when the presenter is set or
            // on full invalidate, so later changes inside the map reach the views only through
            // those paths.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (presenter != null) {
                    translations = presenter.getTranslations();
                }
                else {
                    translations = null;
                }
            }
            else {
                translations = null;
            }
            // Lookups run whenever any bit is set, but the results are applied only under
            // translationFlags. A key missing from the map yields a null hint or label.
            if (translations != null) {
                cvvHint = translations.get("mobileOrderCVV");
                cardNumberHint = translations.get("mobileOrderCardNumber");
                addPaymentCardText = translations.get("mobileOrderAddPaymentCard");
                addDebitText = translations.get("mobileOrderAddDebit");
                expiryHint = translations.get("mobileOrderExpiryDate");
                manageCardText = translations.get("mobileOrderManageCard");
            }
            else {
                cvvHint = null;
                manageCardText = null;
                cardNumberHint = null;
                addPaymentCardText = null;
                addDebitText = null;
                expiryHint = null;
            }

            // The expiry-error branch uses 0x7000 because field 12's bit 0x1000 sits next to the
            // presenter and invalidate bits. A missing message hides cvvText.
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData<String> expiryErrorData = null;
                if (presenter != null) {
                    expiryErrorData = presenter.getExpiryErrorMessage();
                }
                updateLiveDataRegistration(12, expiryErrorData);
                if (expiryErrorData != null) {
                    expiryError = expiryErrorData.getValue();
                }
                else {
                    expiryError = null;
                }
                boolean expiryErrorMissing = expiryError == null;
                if((dirtyFlags & 0x7000L) != 0) {
                    if(expiryErrorMissing) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                expiryErrorVisibility = expiryErrorMissing ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            else {
                expiryError = null;
                expiryErrorVisibility = 0;
            }
        }
        else {
            // Reached only when no tracked bit is set. Every view update below is masked, so none
            // of these defaults reaches a view.
            cardNumberError = null;
            cardNumberValue = null;
            cvvHint = null;
            cardNumberHint = null;
            cardNumberErrorVisibility = 0;
            saveCardFlow = false;
            manageCardText = null;
            expiryHint = null;
            headerVisibility = 0;
            cardType = null;
            cardNumberErrorEnabled = false;
            saveCardLayoutVisibility = 0;
            buttonDrawableRes = null;
            expiryError = null;
            editModeActive = false;
            expiryValue = null;
            cvvValue = null;
            recyclerConfiguration = null;
            editMode = false;
            debitChecked = false;
            emptyTextVisibility = 0;
            addPaymentCardText = null;
            translations = null;
            cvvErrorVisibility = 0;
            expiryErrorVisibility = 0;
            titleVisibility = 0;
            progressVisibility = 0;
            cvvError = null;
            addDebitText = null;
        }

        String translationMobileOrderSaveCard;
        String translationCookiesTextSaveButton;
        String translationMobileOrderUseCard;
        String translationMobileOrderEdit;
        // 0x1980000 collects the four label bits chosen earlier in this pass. If none was set, the
        // label strings stay null and are not applied.
        if ((dirtyFlags & 0x1980000L) != 0) {
            // With a presenter, its map is fetched again. Without one, the earlier value is used,
            // which may be null, in which case all four labels stay null.
            Map<String, String> buttonTranslations = presenter != null ? presenter.getTranslations() : translations;
            if ((dirtyFlags & 0x80000L) != 0 && buttonTranslations != null) {
                translationMobileOrderUseCard = buttonTranslations.get("mobileOrderUseCard");
            }
            else {
                translationMobileOrderUseCard = null;
            }
            if ((dirtyFlags & 0x100000L) != 0 && buttonTranslations != null) {
                translationMobileOrderSaveCard = buttonTranslations.get("mobileOrderSaveCard");
            }
            else {
                translationMobileOrderSaveCard = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0 && buttonTranslations != null) {
                translationCookiesTextSaveButton = buttonTranslations.get("cookies_text_save_button");
            }
            else {
                translationCookiesTextSaveButton = null;
            }
            if ((dirtyFlags & 0x800000L) != 0 && buttonTranslations != null) {
                translationMobileOrderEdit = buttonTranslations.get("mobileOrderEdit");
            }
            else {
                translationMobileOrderEdit = null;
            }
        }
        else {
            translationMobileOrderEdit = null;
            translationMobileOrderUseCard = null;
            translationCookiesTextSaveButton = null;
            translationMobileOrderSaveCard = null;
        }

        // Saved because the same masks gate the text updates further down. For example, if
        // translationFlags is nonzero and saveCardFlow is false, titleText4 shows the use-card
        // text.
        long translationFlags = dirtyFlags & 0x6000L;
        if (translationFlags != 0) {
            if (saveCardFlow) {
                translationMobileOrderUseCard = translationMobileOrderSaveCard;
            }
        }
        else {
            translationMobileOrderUseCard = null;
        }
        // In edit mode the save-button text replaces the edit text. Otherwise the edit text
        // fetched under 0x800000 stays.
        long editModeFlags = dirtyFlags & 0x6002L;
        if (editModeFlags != 0) {
            if (editModeActive) {
                translationMobileOrderEdit = translationCookiesTextSaveButton;
            }
        }
        else {
            translationMobileOrderEdit = null;
        }

        if ((dirtyFlags & 0x6010L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            this.saveCardLayout.setVisibility(saveCardLayoutVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // Card-type styling of bodyLayout is delegated to CardViewBindings, together with the
            // presenter.
            CardViewBindings.bindPaymentCardType(bodyLayout, cardType, presenter);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // cardNumberError is the card-number validation message. It is shown in titleText, and
            // the "card" key tells applyInputFocusStyle which input's style to update.
            TextViewBindingAdapter.setText(titleText, cardNumberError);
            this.titleText.setVisibility(cardNumberErrorVisibility);
            this.cardNumberLayout.setErrorEnabled(cardNumberErrorEnabled);
            CardViewBindings.applyInputFocusStyle(cardNumberLayout, cardNumberError, presenter, "card");
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(cardNumberInput, cardNumberValue);
        }
        // Runs only on full invalidate. Watchers and click listeners are therefore attached once
        // and are not reattached when the presenter changes.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, null, null, cardNumberWatcher);
            this.cardIcon.setOnClickListener(addCardClickListener);
            TextViewBindingAdapter.setTextWatcher(expiryInput, null, null, null, nameOnCardWatcher);
            TextViewBindingAdapter.setTextWatcher(cvvInput, null, null, null, expiryWatcher);
            this.leftIcon.setOnClickListener(cardActionClickListener);
            this.saveCardLayout.setOnClickListener(saveCardClickListener);
            this.progressFrame.setOnClickListener(editCardClickListener);
            this.emptyText.setOnClickListener(cvvClickListener);
            this.buttonFrame.setOnClickListener(dateClickListener);
        }
        if (translationFlags != 0) {
            // Each hint follows the value shown in its input: expiryLayout wraps the input that
            // shows getCvv(), so it gets the CVV hint, and cvvLayout wraps the expiry-date input,
            // so it gets the expiry hint.
            this.cardNumberLayout.setHint(cardNumberHint);
            this.expiryLayout.setHint(cvvHint);
            this.cvvLayout.setHint(expiryHint);
            TextViewBindingAdapter.setText(nameText, manageCardText);
            TextViewBindingAdapter.setText(titleText4, translationMobileOrderUseCard);
            TextViewBindingAdapter.setText(cardNumberLabel, addPaymentCardText);
            TextViewBindingAdapter.setText(actionText, addDebitText);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0x6202L) != 0) {
            // bindRadioButton on cardIcon is given edit mode, debit selection and the save-card
            // flag together, so a change in any of field 1, field 9 or the presenter refreshes it.
            CardViewBindings.bindRadioButton(cardIcon, editMode, debitChecked, saveCardFlow);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // The list is rebound on a configuration change, a presenter change or full
            // invalidate. A null configuration is passed through to RecyclerConfiguration.bind.
            RecyclerConfiguration.bind(cardList, recyclerConfiguration);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(expiryInput, cvvValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // The CVV error goes into expiryText beside expiryInput, which holds the CVV value,
            // using the "cvv" style key.
            TextViewBindingAdapter.setText(expiryText, cvvError);
            this.expiryText.setVisibility(cvvErrorVisibility);
            CardViewBindings.applyInputFocusStyle(expiryLayout, cvvError, presenter, "cvv");
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(cvvInput, expiryValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // The expiry error goes into cvvText beside cvvInput, which holds the expiry value,
            // using the "date" style key.
            TextViewBindingAdapter.setText(cvvText, expiryError);
            this.cvvText.setVisibility(expiryErrorVisibility);
            CardViewBindings.applyInputFocusStyle(cvvLayout, expiryError, presenter, "date");
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.titleText4.setVisibility(titleVisibility);
            this.progressFrame.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // 0x6200 reacts to debit selection alone, which makes actionText bold while debit is
            // checked.
            ViewBindings.setTypefaceBold(actionText, debitChecked);
        }
        if (editModeFlags != 0) {
            // editModeFlags is nonzero only when bit 0x2, 0x2000 or 0x4000 was set, so emptyText's
            // label changes only with edit mode or presenter refresh.
            TextViewBindingAdapter.setText(this.emptyText, translationMobileOrderEdit);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The drawable chosen in the save-enabled branch replaces buttonFrame's whole
            // background each time field 0 or the presenter changes.
            ViewBindingAdapter.setBackground(buttonFrame, buttonDrawableRes);
        }
    }
}
