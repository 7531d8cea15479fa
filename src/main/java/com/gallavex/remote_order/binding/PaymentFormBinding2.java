/*
 * Binds a payment form layout to a PaymentViewModel by observing its LiveData through 21 numbered
 * slots, where a change in slot n sets bit 1<<n of dirtyFlags and asks for a rebind.
 * executeBindings snapshots and clears those bits under the object lock, recomputes only the
 * values whose masks meet the snapshot, and pushes them into the views. setPayment sets bit
 * 0x200000 and invalidateAll sets bit 0x400000; every value mask contains both, so either one
 * recomputes the whole form, but only 0x400000 attaches listeners. Clicks return through
 * onItemClick by index, and edits in three inputs and one checkbox flow back into view model
 * LiveData.
 */
package com.gallavex.remote_order.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.gallavex.common.base.masked_edit_text.MaskedEditText;
import com.gallavex.common.payment.billing.BillingUserDataViewModel;
import com.gallavex.common.payment.billing.CardType;
import app.payment.dto.PaymentCardDTO;
import app.order.dto.OrderData;
import app.order.dto.OrderValidationDTO;
import app.card.model.LastUsedPaymentCard;
import app.card.model.PaymentCards;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.RemoteOrderDrawables;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.payment.presentation.PaymentViewModel;
import com.gallavex.remote_order.cardtype.ViewBindings;

import java.util.List;
import java.util.Map;

/**
 * Implements ItemClickCallback so that the five IndexedClickListener instances built in the
 * constructor can route clicks back into onItemClick along with their fixed index.
 */
public class PaymentFormBinding2 extends PaymentFormBinding
        implements IndexedClickListener.ItemClickCallback {

    /**
     * Null, so mapBindings is given no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to binding slots 44 through 64 so that mapBindings can place those views into
     * the bindings array; slots below 44 are not listed here, and the private constructor reads
     * all 65 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.scrollView, 44);
        viewIdToIndex.put(ViewIds.headerIcon, 45);
        viewIdToIndex.put(ViewIds.headerTitle, 46);
        viewIdToIndex.put(ViewIds.headerSubtitle, 47);
        viewIdToIndex.put(ViewIds.headerCloseIcon, 48);
        viewIdToIndex.put(ViewIds.headerDivider, 49);
        viewIdToIndex.put(ViewIds.footerImage, 50);
        viewIdToIndex.put(ViewIds.inputsLayout, 51);
        viewIdToIndex.put(ViewIds.inputsRow, 52);
        viewIdToIndex.put(ViewIds.inputsGuideline, 53);
        viewIdToIndex.put(ViewIds.summaryDivider, 54);
        viewIdToIndex.put(ViewIds.secureIcon, 55);
        viewIdToIndex.put(ViewIds.cardDivider, 56);
        viewIdToIndex.put(ViewIds.paymentLogo, 57);
        viewIdToIndex.put(ViewIds.hintLayout, 58);
        viewIdToIndex.put(ViewIds.hintIcon, 59);
        viewIdToIndex.put(ViewIds.messageLayout, 60);
        viewIdToIndex.put(ViewIds.messageTitle, 61);
        viewIdToIndex.put(ViewIds.messageBody, 62);
        viewIdToIndex.put(ViewIds.progressLayout, 63);
        viewIdToIndex.put(ViewIds.progressBar, 64);
    }

    // Two-way binding: pushes edited card number back to the view model
    private InverseBindingListener cardNumberWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current text of cardNumberInput into the view model's getCardError
            // LiveData. executeBindings shows that same LiveData in cardNumberInput (slot 3), so
            // the field and the LiveData follow each other in both directions. A null view model
            // or null LiveData drops the edit.
            String value = TextViewBindingAdapter.getTextString(cardNumberInput);
            BillingUserDataViewModel viewModel = paymentModel;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getCardError();
                if (liveData != null) {
                    liveData.setValue(value);
                }
            }
        }
    };
    // Two-way binding: pushes edited CVV back to the view model
    private InverseBindingListener cvvWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the cvvInput text into getCvv, which slot 4 of executeBindings writes back
            // into cvvInput; the edit is dropped when the view model or LiveData is null.
            String value = TextViewBindingAdapter.getTextString(cvvInput);
            BillingUserDataViewModel viewModel = paymentModel;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getCvv();
                if (liveData != null) {
                    liveData.setValue(value);
                }
            }
        }
    };
    // Two-way binding: pushes edited expiry date back to the view model
    private InverseBindingListener expiryDateWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the expiryDateInput text into getExpiryDate, which slot 5 of executeBindings
            // writes back into expiryDateInput; a null view model or LiveData drops the edit.
            String value = TextViewBindingAdapter.getTextString(expiryDateInput);
            BillingUserDataViewModel viewModel = paymentModel;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getExpiryDate();
                if (liveData != null) {
                    liveData.setValue(value);
                }
            }
        }
    };
    // Two-way binding: pushes the save-card check state back to the view model
    private InverseBindingListener saveCardCheckedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the checkbox state into getSaveCard, which slot 0 reads back to set the
            // checkbox near the end of executeBindings; the change is dropped when the view model
            // or LiveData is null.
            boolean checked = saveCardCheckBox.isChecked();
            PaymentViewModel viewModel = paymentModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> liveData = viewModel.getSaveCard();
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * Bits 0 to 20 mirror the LiveData slots, 0x200000 marks a new view model and 0x400000 marks a
     * full invalidation. The change handlers, setPayment and invalidateAll write it under the
     * object lock, and executeBindings clears it. The initial -1 is replaced by the constructor's
     * call to invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * Cleared to 0 by invalidateAll and by each executeBindings pass; hasPendingBindings reports
     * pending work whenever it is nonzero.
     */
    private long dirtyFlagsExtra = -1;
    /**
     * The fields from here to cardCountLabel hold the views from slots 0, 18, 21, 22, 27, 3, 4,
     * 40, 42 and 43, which this class keeps itself; the parent constructor receives the other
     * slots.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView saveCardFasterLabel;
    @NonNull
    private final TextView cardSuccessLabel;
    @NonNull
    private final ConstraintLayout addCardButtonLayout;
    @NonNull
    private final TextView openPayPalLabel;
    @NonNull
    private final ConstraintLayout cardStatusLayout;
    @NonNull
    private final ConstraintLayout cardSelectLayout;
    @NonNull
    private final ImageView cardIconView;
    @NonNull
    private final FrameLayout cardIconFrame;
    @NonNull
    private final TextView cardCountLabel;
    /**
     * The click listener fields carry the index that onItemClick switches on: 1 is the card
     * layout, 2 the add-card button, 3 the PayPal option, 4 the terms link and 5 the pay button,
     * as attached in executeBindings.
     */
    @NonNull
    private final View.OnClickListener clickListener4;
    @NonNull
    private final View.OnClickListener clickListener5;
    @NonNull
    private final View.OnClickListener clickListener1;
    @NonNull
    private final View.OnClickListener clickListener3;
    @NonNull
    private final View.OnClickListener clickListener2;

    /**
     * mapBindings walks the view tree under root and fills a 65-slot array, using viewIdToIndex
     * for slots 44 to 64; the private constructor then casts each slot to its view type.
     */
    public PaymentFormBinding2(
            DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 65, includedLayouts, viewIdToIndex));
    }

    private PaymentFormBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Passes 21 as the number of observed LiveData slots, which matches cases 0 to 20 in
        // onFieldChange, followed by the views cast from their slots. A slot that holds a
        // different view type fails here with a ClassCastException.
        super(bindingComponent, root, 21, (TextView) bindings[23], (ConstraintLayout) bindings[63],
                (ProgressBar) bindings[64], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[51],
                (LinearLayout) bindings[52], (TextView) bindings[10], (MaskedEditText) bindings[9],
                (Guideline) bindings[53], (TextInputLayout) bindings[8], (ImageView) bindings[6],
                (MaskedEditText) bindings[15], (TextView) bindings[16], (TextInputLayout) bindings[14],
                (MaskedEditText) bindings[12], (TextView) bindings[13], (TextInputLayout) bindings[11],
                (View) bindings[56], (View) bindings[54], (ImageView) bindings[59], (ImageView) bindings[45],
                (TextView) bindings[47], (TextView) bindings[46], (ConstraintLayout) bindings[58],
                (ImageView) bindings[48], (ConstraintLayout) bindings[7], (TextView) bindings[29],
                (ConstraintLayout) bindings[38], (TextView) bindings[5], (ConstraintLayout) bindings[24],
                (ImageView) bindings[57], (ImageView) bindings[26], (TextView) bindings[25],
                (TextView) bindings[36], (TextView) bindings[41], (AppCompatCheckBox) bindings[17],
                (TextView) bindings[19], (com.gallavex.ui.common.TextView) bindings[31], (TextView) bindings[32],
                (ScrollView) bindings[44], (TextView) bindings[28], (com.gallavex.ui.common.TextView) bindings[61],
                (TextView) bindings[30], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[60],
                (TextView) bindings[37], (ImageView) bindings[55], (TextView) bindings[1], (TextView) bindings[34],
                (TextView) bindings[35], (com.gallavex.ui.common.TextView) bindings[62], (TextView) bindings[33],
                (TextView) bindings[39], (ImageView) bindings[50], (View) bindings[49]);

        // Resets each bound view's tag to null once the slots have been mapped; the root view
        // receives this binding through setRootTag instead.
        addOrChangeLabel.setTag(null);
        cardLayout.setTag(null);
        cardNumberErrorLabel.setTag(null);
        cardNumberInput.setTag(null);
        cardNumberLayout.setTag(null);
        debitCardIcon.setTag(null);
        cvvInput.setTag(null);
        cvvErrorLabel.setTag(null);
        cvvLayout.setTag(null);
        expiryDateInput.setTag(null);
        expiryDateErrorLabel.setTag(null);
        expiryDateLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        saveCardFasterLabel = (TextView) bindings[18];
        saveCardFasterLabel.setTag(null);
        cardSuccessLabel = (TextView) bindings[21];
        cardSuccessLabel.setTag(null);
        addCardButtonLayout = (ConstraintLayout) bindings[22];
        addCardButtonLayout.setTag(null);
        openPayPalLabel = (TextView) bindings[27];
        openPayPalLabel.setTag(null);
        cardStatusLayout = (ConstraintLayout) bindings[3];
        cardStatusLayout.setTag(null);
        cardSelectLayout = (ConstraintLayout) bindings[4];
        cardSelectLayout.setTag(null);
        cardIconView = (ImageView) bindings[40];
        cardIconView.setTag(null);
        cardIconFrame = (FrameLayout) bindings[42];
        cardIconFrame.setTag(null);
        cardCountLabel = (TextView) bindings[43];
        cardCountLabel.setTag(null);
        cardDetailsLayout.setTag(null);
        orderSummaryTitle.setTag(null);
        payButtonLayout.setTag(null);
        addDebitCardLabel.setTag(null);
        payPalOptionLayout.setTag(null);
        payPalIcon.setTag(null);
        payPalLabel.setTag(null);
        termsLabel.setTag(null);
        cartSummaryLabel.setTag(null);
        saveCardCheckBox.setTag(null);
        addCardLabel.setTag(null);
        discountLabel.setTag(null);
        discountValueLabel.setTag(null);
        secureCheckoutLabel.setTag(null);
        subtotalValueLabel.setTag(null);
        cardSuccessLayout.setTag(null);
        termsLinkLabel.setTag(null);
        howToPayTitle.setTag(null);
        totalTitle.setTag(null);
        totalValueLabel.setTag(null);
        taxValueLabel.setTag(null);
        payLabel.setTag(null);

        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        clickListener4 = new IndexedClickListener(this, 4);
        clickListener5 = new IndexedClickListener(this, 5);
        clickListener1 = new IndexedClickListener(this, 1);
        clickListener3 = new IndexedClickListener(this, 3);
        clickListener2 = new IndexedClickListener(this, 2);
        // Runs last, so that the first rebind sees every field assigned; it sets only bit
        // 0x400000, and every block in executeBindings therefore runs on the first pass.
        invalidateAll();
    }

    /**
     * Handles slot 18, which executeBindings registers for getDiscount. Only a BR._all
     * notification sets bit 0x40000 and returns true to request a rebind; any other field id is
     * ignored and returns false. The LiveData argument is never read, because executeBindings
     * fetches the current value itself.
     */
    private boolean onAddressTextChanged(MediatorLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 19, registered for getTax; bit 0x80000 refreshes only taxValueLabel, through
     * mask 0x680000.
     */
    private boolean onBillingTextChanged(MediatorLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 11, registered for getTermsText; bit 0x800 refreshes the text of termsLabel.
     */
    private boolean onTotalTextChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 7, registered for getUserCards. Bit 0x80 falls inside mask 0x602180, so the
     * cards are counted again and the last-used card status is bound again.
     */
    private boolean onCartItemsChanged(MutableLiveData<PaymentCards> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, registered for getCardError; bit 0x8 rewrites the text of cardNumberInput.
     */
    private boolean onCardNumberChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 16, registered for getCardErrorMessage. Bit 0x10000 refreshes the card number
     * error label, its visibility, the error-enabled state and the field background.
     */
    private boolean onCardLabelChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, registered for getCvv; bit 0x10 rewrites the text of cvvInput.
     */
    private boolean onSaveCardLabelChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, registered for getCvvErrorMessage; bit 0x2 refreshes the CVV error label,
     * its visibility and the CVV field background.
     */
    private boolean onCvvLabelChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, registered for getExpiryDate; bit 0x20 rewrites the text of expiryDateInput.
     */
    private boolean onExpiryLabelChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 20, registered for getExpiryErrorMessage; bit 0x100000 refreshes the expiry
     * error label, its visibility and the expiry field background.
     */
    private boolean onCardSuccessTextChanged(MutableLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 13, registered for getSelectedCard. Bit 0x2000 has the widest reach of any
     * slot: it feeds the visibility of the select, add-card, status, success and card details
     * views, the success text, the debit icon, and the fetch of the translations map.
     */
    private boolean onCardSelectionChanged(MutableLiveData<LastUsedPaymentCard> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 8, registered for isCardSelected. Bit 0x100 refreshes the debit icon style, the
     * card details visibility, the last-used card binding and the visibility of the payment
     * actions.
     */
    private boolean onSaveCardCheckedChanged(MutableLiveData<Boolean> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 15, registered for getCardType; bit 0x8000 makes executeBindings call
     * ViewBindings.bindCardType again.
     */
    private boolean onCardTypeChanged(MutableLiveData<CardType> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, registered for isPayPalSelected. Bit 0x40 refreshes the PayPal-dependent
     * drawables, labels and styles, and the visibility of the payment actions.
     */
    private boolean onCvvVisibleChanged(MutableLiveData<Boolean> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 17, registered for getSelectedOrder; bit 0x20000 refreshes the item count text
     * and the order total.
     */
    private boolean onCardCountChanged(MutableLiveData<OrderData> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 10, registered for isPayEnabled; bit 0x400 sets the enabled state of the pay
     * button.
     */
    private boolean onPayPalEnabledChanged(MutableLiveData<Boolean> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, registered for getSaveCard; bit 0x1 sets the checked state of the save-card
     * checkbox.
     */
    private boolean onProgressChanged(MutableLiveData<Boolean> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 14, registered for isCardSuccessVisible; bit 0x4000 falls inside mask 0x606000
     * and controls the card success layout.
     */
    private boolean onErrorVisibleChanged(MutableLiveData<Boolean> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 12, registered for getFormValid; bit 0x1000 refreshes the visibility of the pay
     * button and the terms views.
     */
    private boolean onDateVisibleChanged(MutableLiveData<Boolean> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered for getSubtotal; bit 0x4 rewrites the text of subtotalValueLabel.
     */
    private boolean onCardNumberTextChanged(MediatorLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 9, registered for getTotal; bit 0x200 rewrites the text of totalValueLabel.
     */
    private boolean onExpiryTextChanged(MediatorLiveData<String> labelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both flag words under the same lock their writers use, and reports true if either
        // word has any bit set.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x400000 rather than ORing it in. No bit is lost by this, because every value
        // mask in executeBindings contains 0x400000, and the listener block runs as well.
        synchronized (this) {
            dirtyFlags = 0x400000L;
            dirtyFlagsExtra = 0;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a slot number to its handler. Each cast must match the LiveData type that
        // executeBindings registers for that slot, and a slot outside 0 to 20 returns false.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onCvvLabelChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onCardNumberTextChanged((MediatorLiveData<String>) object, fieldId);
            case 3 :
                return onCardNumberChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onSaveCardLabelChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onExpiryLabelChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onCvvVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onCartItemsChanged((MutableLiveData<PaymentCards>) object, fieldId);
            case 8 :
                return onSaveCardCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onExpiryTextChanged((MediatorLiveData<String>) object, fieldId);
            case 10 :
                return onPayPalEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onTotalTextChanged((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onDateVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onCardSelectionChanged((MutableLiveData<LastUsedPaymentCard>) object, fieldId);
            case 14 :
                return onErrorVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onCardTypeChanged((MutableLiveData<CardType>) object, fieldId);
            case 16 :
                return onCardLabelChanged((MutableLiveData<String>) object, fieldId);
            case 17 :
                return onCardCountChanged((MutableLiveData<OrderData>) object, fieldId);
            case 18 :
                return onAddressTextChanged((MediatorLiveData<String>) object, fieldId);
            case 19 :
                return onBillingTextChanged((MediatorLiveData<String>) object, fieldId);
            case 20 :
                return onCardSuccessTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.payment == variableId) {
            setPayment((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int uxIndex, View view) {
        // Reads paymentModel at click time, so a view model swapped in by setPayment receives
        // later clicks without the listeners being attached again. A null model ignores the click,
        // and an unknown index does nothing.
        switch (uxIndex) {
            case 2:
                PaymentViewModel viewModel2 = paymentModel;
                if (viewModel2 != null) {
                    viewModel2.onAddCardClicked();
                }
                break;
            case 1:
                PaymentViewModel viewModel1 = paymentModel;
                if (viewModel1 != null) {
                    viewModel1.onCardClicked();
                }
                break;
            case 5:
                PaymentViewModel viewModel5 = paymentModel;
                if (viewModel5 != null) {
                    viewModel5.onPayClicked();
                }
                break;
            case 3:
                PaymentViewModel viewModel3 = paymentModel;
                if (viewModel3 != null) {
                    viewModel3.onPayPalClicked();
                }
                break;
            case 4:
                PaymentViewModel viewModel4 = paymentModel;
                if (viewModel4 != null) {
                    viewModel4.onTermsClicked();
                }
                break;
        }
    }

    @Override
    public void setPayment(@Nullable PaymentViewModel payment) {
        // Stores the model and then sets bit 0x200000, which every value mask contains. The next
        // pass therefore reads every LiveData from the new model and points all 21 slot
        // registrations at it. With null, each registration is cleared, and the views receive null
        // text, false or the defaults.
        paymentModel = payment;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.payment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagLocalValue;
        // Takes and clears the bits in a single locked step. A change that arrives while the views
        // are being written sets its bit again in dirtyFlags for the next pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlagLocalValue = dirtyFlags;
            dirtyFlags = 0;
            dirtyFlagsExtra = 0;
        }
        // All steps of this pass read the same model, even if setPayment runs during it.
        PaymentViewModel paymentViewModel = paymentModel;
        int cardCount;
        Boolean cardSelectedBoxed;
        boolean cardFormComplete;
        int cardResultMissing;
        int cardResultPresent;
        String subtotalText;
        int openPayPalVisibility;
        Drawable iconBackground;
        Drawable iconImage;
        boolean saveCardChecked;
        boolean payEnabled;
        String payText;
        String expiryDateHint;
        String totalLabelText;
        String cvvHint;
        String howToPayText;
        int cardSelectVisibility;
        int addCardButtonVisibility;
        LastUsedPaymentCard cardResult;
        int cardStatusVisibility;
        int cardNumberErrorVisibility;
        OrderData cart;
        String discountText;
        String taxText;
        String cvvText;
        LiveData payPalSelectedData;
        int payTextVisibility;
        String orderSummaryText;
        String termsLinkText;
        String addDebitText;
        String saveCardFasterText;
        CardType cardLayoutState;
        boolean cardNumberErrorEnabled;
        String cartCountText;
        int cvvErrorVisibility;
        String cardNumberText;
        String expiryDateText;
        Drawable payButtonBackground;
        String termsText;
        String cardNumberHint;
        String openPayPalText;
        String cardSuccessText;
        Boolean payPalSelectedBoxed;
        String totalText;
        String addOrChangeText;
        LiveData cardSelectedData;
        int expiryDateErrorVisibility;
        String secureCheckoutText;
        String addCardText;
        boolean cardSelected;
        String payPalText;
        boolean payPalSelected;
        String cardNumberError;
        String cvvError;
        String expiryDateError;
        int discountVisibility;
        // 0x7fffff covers bits 0 to 22. When none of them is set, every local takes its default in
        // the else branch, and no view-writing block below runs, since each one needs one of these
        // bits.
        if ((dirtyFlagLocalValue & 0x7fffffL) != 0L) {
            // Each block follows the same pattern: it fetches a LiveData, points its slot at it
            // with updateLiveDataRegistration so that later changes set the slot's bit, and reads
            // the value. A null model or null LiveData yields null or false. Mask 0x600001 is slot
            // 0 plus the view model and invalidation bits.
            if ((dirtyFlagLocalValue & 0x600001L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getSaveCard();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false, so an unset save-card value leaves
                // the checkbox unchecked.
                saveCardChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                saveCardChecked = false;
            }
            long cvvErrorFlags = dirtyFlagLocalValue & 0x600002L;
            if (cvvErrorFlags != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getCvvErrorMessage();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    cvvError = (String) liveData.getValue();
                } else {
                    cvvError = null;
                }
                int cvvErrorMissing;
                if (cvvError == null) {
                    cvvErrorMissing = 1;
                } else {
                    cvvErrorMissing = 0;
                }
                if (cvvErrorFlags != 0L) {
                    // Records which side of the null test was taken as a high bit in the local
                    // snapshot. Bits set this way live only for the current pass, because the
                    // snapshot is never written back to dirtyFlags.
                    dirtyFlagLocalValue |= cvvErrorMissing != 0 ? 1125899906842624L : 562949953421312L;
                }
                if (cvvErrorMissing != 0) {
                    // 8 is View.GONE and 0 is View.VISIBLE; a null CVV error message hides its
                    // label.
                    cvvErrorVisibility = 8;
                } else {
                    cvvErrorVisibility = 0;
                }
            } else {
                cvvErrorVisibility = 0;
                cvvError = null;
            }
            if ((dirtyFlagLocalValue & 0x600004L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getSubtotal();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    subtotalText = (String) liveData.getValue();
                } else {
                    subtotalText = null;
                }
            } else {
                subtotalText = null;
            }
            if ((dirtyFlagLocalValue & 0x600008L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getCardError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    cardNumberText = (String) liveData.getValue();
                } else {
                    cardNumberText = null;
                }
            } else {
                cardNumberText = null;
            }
            if ((dirtyFlagLocalValue & 0x600010L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getCvv();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    cvvText = (String) liveData.getValue();
                } else {
                    cvvText = null;
                }
            } else {
                cvvText = null;
            }
            if ((dirtyFlagLocalValue & 0x600020L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getExpiryDate();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    expiryDateText = (String) liveData.getValue();
                } else {
                    expiryDateText = null;
                }
            } else {
                expiryDateText = null;
            }
            long payPalFlags = dirtyFlagLocalValue & 0x600040L;
            // One boolean here selects six outputs at once: the openPayPal label, the pay label,
            // the pay button background, and the icon image and background.
            if (payPalFlags != 0L) {
                if (paymentViewModel != null) {
                    payPalSelectedData = paymentViewModel.isPayPalSelected();
                } else {
                    payPalSelectedData = null;
                }
                updateLiveDataRegistration(6, payPalSelectedData);
                if (payPalSelectedData != null) {
                    payPalSelectedBoxed = (Boolean) payPalSelectedData.getValue();
                } else {
                    payPalSelectedBoxed = null;
                }
                payPalSelected = ViewDataBinding.safeUnbox(payPalSelectedBoxed);
                if (payPalFlags != 0L) {
                    long branchFlags;
                    long lastBranchFlag;
                    if (payPalSelected) {
                        // Records the chosen branch; the same bits are recorded again after the
                        // re-read near the end of the pass.
                        branchFlags = dirtyFlagLocalValue | 0x10000000L | 0x1000000000L | 0x10000000000L | 0x1000000000000L;
                        lastBranchFlag = 72057594037927936L;
                    } else {
                        branchFlags = dirtyFlagLocalValue | 0x8000000L | 0x800000000L | 0x8000000000L | 0x800000000000L;
                        lastBranchFlag = 36028797018963968L;
                    }
                    dirtyFlagLocalValue = branchFlags | lastBranchFlag;
                }
                // When PayPal is selected, the openPayPal label is shown, the pay label is hidden,
                // and the PayPal button background and icon are used; otherwise the card
                // counterparts are used. AppCompatResources loads each drawable from the context
                // of the view it is meant for.
                if (payPalSelected) {
                    openPayPalVisibility = 0;
                } else {
                    openPayPalVisibility = 8;
                }
                payButtonBackground = AppCompatResources.getDrawable(payButtonLayout.getContext(),
                        payPalSelected ? RemoteOrderDrawables.payPalButtonBackground : RemoteOrderDrawables.payButtonBackground);
                if (payPalSelected) {
                    payTextVisibility = 8;
                } else {
                    payTextVisibility = 0;
                }
                iconImage = AppCompatResources.getDrawable(cardIconView.getContext(),
                        payPalSelected ? RemoteOrderDrawables.payPalIconImage : RemoteOrderDrawables.cardIconImage);
                if (payPalSelected) {
                    iconBackground = AppCompatResources.getDrawable(cardIconFrame.getContext(), RemoteOrderDrawables.payPalIconBackground);
                } else {
                    iconBackground = AppCompatResources.getDrawable(cardIconFrame.getContext(), RemoteOrderDrawables.cardIconBackground);
                }
            } else {
                payButtonBackground = null;
                payTextVisibility = 0;
                payPalSelectedBoxed = null;
                openPayPalVisibility = 0;
                payPalSelectedData = null;
                iconBackground = null;
                payPalSelected = false;
                iconImage = null;
            }
            // Mask 0x602180 joins user cards (0x80), card selection (0x100) and the selected card
            // (0x2000), because bindLastUsedCard at the end of the pass takes values from all
            // three. Slots 7 and 8 are registered together here.
            if ((dirtyFlagLocalValue & 0x602180L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getUserCards();
                    cardSelectedData = paymentViewModel.isCardSelected();
                } else {
                    liveData = null;
                    cardSelectedData = null;
                }
                updateLiveDataRegistration(7, liveData);
                updateLiveDataRegistration(8, cardSelectedData);
                PaymentCards savedCards;
                if (liveData != null) {
                    savedCards = (PaymentCards) liveData.getValue();
                } else {
                    savedCards = null;
                }
                if (cardSelectedData != null) {
                    cardSelectedBoxed = (Boolean) cardSelectedData.getValue();
                } else {
                    cardSelectedBoxed = null;
                }
                List<PaymentCardDTO> cards;
                if (savedCards != null) {
                    cards = savedCards.getCards();
                } else {
                    cards = null;
                }
                cardSelected = ViewDataBinding.safeUnbox(cardSelectedBoxed);
                // Bit 0x100000000L, set when a card is selected, makes the pass recompute
                // cardResultMissing later on for the card details visibility.
                if ((dirtyFlagLocalValue & 0x602100L) != 0L) {
                    if (cardSelected) {
                        dirtyFlagLocalValue |= 0x100000000L;
                    } else {
                        dirtyFlagLocalValue |= 0x80000000L;
                    }
                }
                // For example, two saved cards give a count of 2; a null list, a null PaymentCards
                // or a null model gives 0.
                if (cards != null) {
                    cardCount = cards.size();
                } else {
                    cardCount = 0;
                }
            } else {
                cardCount = 0;
                cardSelectedData = null;
                cardSelectedBoxed = null;
                cardSelected = false;
            }
            if ((dirtyFlagLocalValue & 0x600200L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getTotal();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    totalText = (String) liveData.getValue();
                } else {
                    totalText = null;
                }
            } else {
                totalText = null;
            }
            if ((dirtyFlagLocalValue & 0x600400L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.isPayEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    payEnabled = true;
                } else {
                    payEnabled = false;
                }
            } else {
                payEnabled = false;
            }
            if ((dirtyFlagLocalValue & 0x600800L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getTermsText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    termsText = (String) liveData.getValue();
                } else {
                    termsText = null;
                }
            } else {
                termsText = null;
            }
            Map<String, String> translations;
            // The 15 lookups run only on the view model or invalidation bits with a non-null map,
            // and the break skips the null assignments that follow. A change to the selected card
            // alone (0x2000) still fetches the map for the success text, yet takes the null path;
            // those nulls never reach the views, because the label block needs 0x600000.
            readTranslations: {
                if ((dirtyFlagLocalValue & 0x602000L) != 0L) {
                    if (paymentViewModel != null) {
                        translations = paymentViewModel.getTranslations();
                    } else {
                        translations = null;
                    }
                    if ((dirtyFlagLocalValue & 0x600000L) != 0L && translations != null) {
                        // A key that is missing from the map gives null, and that label then shows
                        // no text.
                        addOrChangeText = translations.get("mobileOrderAddOrChange");
                        orderSummaryText = translations.get("mobileOrderOrderSummary");
                        termsLinkText = translations.get("mobileOrderTermsLinkGreen");
                        payPalText = translations.get("mobileOrderPayPal");
                        payText = translations.get("mobileOrderPay");
                        cardNumberHint = translations.get("mobileOrderCardNumber");
                        addDebitText = translations.get("mobileOrderAddDebit");
                        secureCheckoutText = translations.get("mobileOrderSecureCheckout");
                        expiryDateHint = translations.get("mobileOrderExpiryDate");
                        openPayPalText = translations.get("mobileOrderOpenPayPal");
                        saveCardFasterText = translations.get("mobileOrderSaveCardFaster");
                        totalLabelText = translations.get("mobileOrderTotal");
                        cvvHint = translations.get("mobileOrderCVV");
                        addCardText = translations.get("mobileOrderAddCard");
                        howToPayText = translations.get("mobileOrderHowToPay");
                        break readTranslations;
                    }
                    howToPayText = null;
                } else {
                    howToPayText = null;
                    translations = null;
                }
                addOrChangeText = null;
                orderSummaryText = null;
                termsLinkText = null;
                payPalText = null;
                payText = null;
                cardNumberHint = null;
                addDebitText = null;
                secureCheckoutText = null;
                expiryDateHint = null;
                openPayPalText = null;
                saveCardFasterText = null;
                totalLabelText = null;
                cvvHint = null;
                addCardText = null;
            }
            // Mask 0x601140 joins form validity (0x1000), card selection (0x100) and PayPal
            // (0x40), which are the three inputs to the visibility of the payment actions computed
            // later.
            long cardFormFlags = dirtyFlagLocalValue & 0x601140L;
            if (cardFormFlags != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getFormValid();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                cardFormComplete = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (cardFormFlags != 0L) {
                    if (cardFormComplete) {
                        // The high bit set for a complete form makes the pass read the card
                        // selection again further down, because cardSelected is otherwise filled
                        // only by the cards block, whose mask lacks 0x1000.
                        dirtyFlagLocalValue |= 0x1000000000000000L;
                    } else {
                        dirtyFlagLocalValue |= 0x800000000000000L;
                    }
                }
            } else {
                cardFormComplete = false;
            }
            // The selected card decides the visibility of the select, add-card, status and success
            // views, and also chooses the success text key.
            if ((dirtyFlagLocalValue & 0x606180L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getSelectedCard();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    cardResult = (LastUsedPaymentCard) liveData.getValue();
                } else {
                    cardResult = null;
                }
                if ((dirtyFlagLocalValue & 0x606000L) != 0L) {
                    if (cardResult != null) {
                        cardResultPresent = 1;
                    } else {
                        cardResultPresent = 0;
                    }
                    if ((dirtyFlagLocalValue & 0x602000L) != 0L) {
                        long branchFlags;
                        long lastBranchFlag;
                        if (cardResultPresent != 0) {
                            // When a card is present, bit 0x40000000000L later allows the
                            // expired-icon check, and bit 0x400000000000L is recorded alongside
                            // it.
                            branchFlags = dirtyFlagLocalValue | 0x40000000000L | 0x400000000000L;
                            lastBranchFlag = 4503599627370496L;
                        } else {
                            branchFlags = dirtyFlagLocalValue | 0x20000000000L | 0x200000000000L;
                            lastBranchFlag = 2251799813685248L;
                        }
                        dirtyFlagLocalValue = branchFlags | lastBranchFlag;
                    }
                    if ((dirtyFlagLocalValue & 0x606000L) != 0L) {
                        if (cardResultPresent != 0) {
                            // Bit 0x100000000000L marks that a card is present; only then is
                            // isCardSuccessVisible read and registered on slot 14.
                            dirtyFlagLocalValue |= 0x100000000000L;
                        } else {
                            dirtyFlagLocalValue |= 0x80000000000L;
                        }
                    }
                    if ((dirtyFlagLocalValue & 0x602000L) != 0L) {
                        if (cardResultPresent != 0) {
                            // For example, with a card present the select layout is GONE and the
                            // add-card button is VISIBLE; with no card the two are swapped.
                            cardSelectVisibility = 8;
                        } else {
                            cardSelectVisibility = 0;
                        }
                        if (cardResultPresent != 0) {
                            addCardButtonVisibility = 0;
                        } else {
                            addCardButtonVisibility = 8;
                        }
                    } else {
                        cardSelectVisibility = 0;
                        addCardButtonVisibility = 0;
                    }
                } else {
                    cardResultPresent = 0;
                    cardSelectVisibility = 0;
                    addCardButtonVisibility = 0;
                }
                long cardResultTextFlags = dirtyFlagLocalValue & 0x602000L;
                if (cardResultTextFlags != 0L) {
                    if (cardResult == null) {
                        cardResultMissing = 1;
                    } else {
                        cardResultMissing = 0;
                    }
                    if (cardResultTextFlags != 0L) {
                        dirtyFlagLocalValue |= cardResultMissing != 0 ? 1073741824L : 536870912L;
                    }
                    // An add flag of true picks the "mobileOrderCardSuccAdd" key. false or null
                    // picks "mobileOrderCardSuccUpd", and that includes the case of a null card.
                    Boolean addedBoxed = cardResult != null ? cardResult.getAddString() : null;
                    if (cardResultMissing != 0) {
                        // The status layout is hidden when no selected card exists.
                        cardStatusVisibility = 8;
                    } else {
                        cardStatusVisibility = 0;
                    }
                    boolean added = ViewDataBinding.safeUnbox(addedBoxed);
                    if ((dirtyFlagLocalValue & 0x602000L) != 0L) {
                        dirtyFlagLocalValue |= added ? 17179869184L : 8589934592L;
                    }
                    String successKey = added ? "mobileOrderCardSuccAdd" : "mobileOrderCardSuccUpd";
                    if (translations != null) {
                        // A null translations map leaves the success text null.
                        cardSuccessText = translations.get(successKey);
                    } else {
                        cardSuccessText = null;
                    }
                } else {
                    cardSuccessText = null;
                    cardResultMissing = 0;
                    cardStatusVisibility = 0;
                }
            } else {
                cardResult = null;
                cardSuccessText = null;
                cardResultPresent = 0;
                cardSelectVisibility = 0;
                addCardButtonVisibility = 0;
                cardResultMissing = 0;
                cardStatusVisibility = 0;
            }
            if ((dirtyFlagLocalValue & 0x608000L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getCardType();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    cardLayoutState = (CardType) liveData.getValue();
                } else {
                    cardLayoutState = null;
                }
            } else {
                cardLayoutState = null;
            }
            long cardNumberErrorFlags = dirtyFlagLocalValue & 0x610000L;
            if (cardNumberErrorFlags != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getCardErrorMessage();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    cardNumberError = (String) liveData.getValue();
                } else {
                    cardNumberError = null;
                }
                // A non-null message turns on the TextInputLayout error state and shows the label;
                // a null message turns the error off and hides the label.
                if (cardNumberError != null) {
                    cardNumberErrorEnabled = true;
                } else {
                    cardNumberErrorEnabled = false;
                }
                int cardNumberErrorMissing;
                if (cardNumberError == null) {
                    cardNumberErrorMissing = 1;
                } else {
                    cardNumberErrorMissing = 0;
                }
                if (cardNumberErrorFlags != 0L) {
                    dirtyFlagLocalValue |= cardNumberErrorMissing != 0 ? 18014398509481984L : 9007199254740992L;
                }
                if (cardNumberErrorMissing != 0) {
                    cardNumberErrorVisibility = 8;
                } else {
                    cardNumberErrorVisibility = 0;
                }
            } else {
                cardNumberError = null;
                cardNumberErrorVisibility = 0;
                cardNumberErrorEnabled = false;
            }
            if ((dirtyFlagLocalValue & 0x620000L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getSelectedOrder();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    cart = (OrderData) liveData.getValue();
                } else {
                    cart = null;
                }
                OrderValidationDTO cartSummary;
                // A null order or pre-order gives a count of 0. For example, no order produces the
                // text "0", and a pre-order with 3 items produces "3".
                if (cart != null) {
                    cartSummary = cart.getPreOrder();
                } else {
                    cartSummary = null;
                }
                int itemCount;
                if (cartSummary != null && cartSummary.getItems() != null) {
                    itemCount = cartSummary.getItems().size();
                } else {
                    itemCount = 0;
                }
                // Concatenation turns the count into text, so 0 becomes "0".
                cartCountText = "" + itemCount;
            } else {
                cartCountText = null;
                cart = null;
            }
            long discountFlags = 0x640000L & dirtyFlagLocalValue;
            if (discountFlags != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getDiscount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    discountText = (String) liveData.getValue();
                } else {
                    discountText = null;
                }
                int discountMissing;
                // A null discount hides both discountLabel and discountValueLabel, since both take
                // this one visibility value.
                if (discountText == null) {
                    discountMissing = 1;
                } else {
                    discountMissing = 0;
                }
                if (discountFlags != 0L) {
                    dirtyFlagLocalValue |= discountMissing != 0 ? 4611686018427387904L : 2305843009213693952L;
                }
                if (discountMissing != 0) {
                    discountVisibility = 8;
                } else {
                    discountVisibility = 0;
                }
            } else {
                discountText = null;
                discountVisibility = 0;
            }
            if ((dirtyFlagLocalValue & 0x680000L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getTax();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    taxText = (String) liveData.getValue();
                } else {
                    taxText = null;
                }
            } else {
                taxText = null;
            }
            if ((dirtyFlagLocalValue & 0x700000L) != 0L) {
                LiveData liveData;
                if (paymentViewModel != null) {
                    liveData = paymentViewModel.getExpiryErrorMessage();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    expiryDateError = (String) liveData.getValue();
                } else {
                    expiryDateError = null;
                }
                // A null expiry error gives 8 (GONE) and any message gives 0 (VISIBLE).
                expiryDateErrorVisibility = expiryDateError == null ? 8 : 0;
            } else {
                expiryDateError = null;
                expiryDateErrorVisibility = 0;
            }
        } else {
            // These are the defaults when no bit is set; nothing below writes to the views in that
            // case.
            addDebitText = null;
            payPalText = null;
            cardResult = null;
            cardNumberHint = null;
            cvvHint = null;
            secureCheckoutText = null;
            addCardText = null;
            addOrChangeText = null;
            openPayPalText = null;
            expiryDateHint = null;
            orderSummaryText = null;
            saveCardFasterText = null;
            taxText = null;
            totalText = null;
            termsText = null;
            payEnabled = false;
            cartCountText = null;
            payTextVisibility = 0;
            payButtonBackground = null;
            cardCount = 0;
            expiryDateErrorVisibility = 0;
            cardSelectedData = null;
            payPalSelectedData = null;
            payPalSelectedBoxed = null;
            expiryDateError = null;
            expiryDateText = null;
            cvvErrorVisibility = 0;
            cvvError = null;
            cvvText = null;
            cardSuccessText = null;
            cardNumberText = null;
            cardNumberErrorEnabled = false;
            cardNumberErrorVisibility = 0;
            cardNumberError = null;
            cardLayoutState = null;
            howToPayText = null;
            termsLinkText = null;
            payPalSelected = false;
            cardSelected = false;
            cardSelectedBoxed = null;
            cardFormComplete = false;
            cardResultMissing = 0;
            cardResultPresent = 0;
            discountText = null;
            saveCardChecked = false;
            discountVisibility = 0;
            subtotalText = null;
            openPayPalVisibility = 0;
            totalLabelText = null;
            payText = null;
            iconBackground = null;
            iconImage = null;
            cardSelectVisibility = 0;
            addCardButtonVisibility = 0;
            cardStatusVisibility = 0;
            cart = null;
        }
        // When the form is complete, the card selection is read again and slot 8 is registered
        // again, so that a form-validity change on its own still combines with the real selection
        // state instead of the default false.
        if ((dirtyFlagLocalValue & 0x1000000000000000L) != 0L) {
            LiveData liveData = paymentViewModel != null ? paymentViewModel.isCardSelected() : cardSelectedData;
            updateLiveDataRegistration(8, liveData);
            cardSelected = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : cardSelectedBoxed);
            if ((dirtyFlagLocalValue & 0x602100L) != 0L) {
                if (cardSelected) {
                    dirtyFlagLocalValue |= 0x100000000L;
                } else {
                    dirtyFlagLocalValue |= 0x80000000L;
                }
            }
        }
        int cardSuccessShown;
        // The success visibility LiveData is read only when a selected card is present; otherwise
        // the success view is treated as hidden.
        if ((dirtyFlagLocalValue & 0x100000000000L) != 0L) {
            LiveData liveData;
            if (paymentViewModel != null) {
                liveData = paymentViewModel.isCardSuccessVisible();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(14, liveData);
            if (ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                cardSuccessShown = 1;
            } else {
                cardSuccessShown = 0;
            }
        } else {
            cardSuccessShown = 0;
        }
        int cardIconHidden;
        // The icon is hidden only when a card is present and isExpired is true; a null isExpired
        // unboxes to false.
        if ((dirtyFlagLocalValue & 0x40000000000L) != 0L
                && ViewDataBinding.safeUnbox(cardResult != null ? cardResult.isExpired() : null)) {
            cardIconHidden = 1;
        } else {
            cardIconHidden = 0;
        }
        long cardIconFlags = dirtyFlagLocalValue & 0x602000L;
        int cardIconVisibility;
        if (cardIconFlags != 0L) {
            // A missing card forces the icon to be visible. For example, present and expired gives
            // GONE, present and not expired gives VISIBLE, and absent gives VISIBLE.
            if (cardResultPresent == 0) {
                cardIconHidden = 0;
            }
            if (cardIconFlags != 0L && cardIconHidden == 0) {
                dirtyFlagLocalValue |= 0x8000000000000000L;
            }
            if (cardIconHidden != 0) {
                cardIconVisibility = 8;
            } else {
                cardIconVisibility = 0;
            }
        } else {
            cardIconVisibility = 0;
        }
        long cardSuccessFlags = dirtyFlagLocalValue & 0x606000L;
        int cardSuccessLayoutVisibility;
        if (cardSuccessFlags != 0L) {
            // The success layout is visible only for a present card whose isCardSuccessVisible is
            // true; for example, a present card with true gives 0 and an absent card gives 8.
            if (cardResultPresent == 0) {
                cardSuccessShown = 0;
            }
            if (cardSuccessFlags != 0L) {
                dirtyFlagLocalValue |= cardSuccessShown != 0 ? 288230376151711744L : 144115188075855872L;
            }
            cardSuccessLayoutVisibility = cardSuccessShown != 0 ? 0 : 8;
        } else {
            cardSuccessLayoutVisibility = 0;
        }
        long cardPaymentFlags = dirtyFlagLocalValue & 0x601140L;
        boolean cardPaymentReady;
        if (cardPaymentFlags != 0L) {
            // Card payment is ready only when the form is complete and a card is selected; if
            // either is false, the result is false.
            if (cardFormComplete) {
                cardPaymentReady = cardSelected;
            } else {
                cardPaymentReady = false;
            }
            if (cardPaymentFlags != 0L) {
                if (cardPaymentReady) {
                    dirtyFlagLocalValue |= 0x1000000L;
                } else {
                    dirtyFlagLocalValue |= 0x800000L;
                }
            }
        } else {
            cardPaymentReady = false;
        }
        // Bit 0x800000 is set when card payment is not ready. PayPal selection is then read again,
        // because the payment actions can still show for PayPal, and payPalSelected holds only its
        // default when the PayPal block did not run.
        if ((dirtyFlagLocalValue & 0x800000L) != 0L) {
            LiveData liveData = paymentViewModel != null ? paymentViewModel.isPayPalSelected() : payPalSelectedData;
            updateLiveDataRegistration(6, liveData);
            payPalSelected = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : payPalSelectedBoxed);
            // Records the PayPal branch bits again, now from the value read again.
            if ((dirtyFlagLocalValue & 0x600040L) != 0L) {
                long branchFlags;
                long lastBranchFlag;
                if (payPalSelected) {
                    branchFlags = dirtyFlagLocalValue | 0x10000000L | 0x1000000000L | 0x10000000000L | 0x1000000000000L;
                    lastBranchFlag = 72057594037927936L;
                } else {
                    branchFlags = dirtyFlagLocalValue | 0x8000000L | 0x800000000L | 0x8000000000L | 0x800000000000L;
                    lastBranchFlag = 36028797018963968L;
                }
                dirtyFlagLocalValue = branchFlags | lastBranchFlag;
            }
        }
        if ((dirtyFlagLocalValue & 0x100000000L) != 0L) {
            if (cardResult == null) {
                cardResultMissing = 1;
            } else {
                cardResultMissing = 0;
            }
            if ((dirtyFlagLocalValue & 0x602000L) != 0L) {
                dirtyFlagLocalValue |= cardResultMissing != 0 ? 1073741824L : 536870912L;
            }
        }
        long paymentActionsFlags = dirtyFlagLocalValue & 0x601140L;
        int paymentActionsVisibility;
        if (paymentActionsFlags != 0L) {
            boolean paymentActionsShown;
            // Visible when card payment is ready or PayPal is selected. For example, an incomplete
            // form with PayPal selected shows the actions, while a complete form with neither a
            // card nor PayPal selected hides them.
            if (cardPaymentReady) {
                paymentActionsShown = true;
            } else {
                paymentActionsShown = payPalSelected;
            }
            if (paymentActionsFlags != 0L) {
                dirtyFlagLocalValue |= paymentActionsShown ? 274877906944L : 137438953472L;
            }
            if (!paymentActionsShown) {
                paymentActionsVisibility = 8;
            } else {
                paymentActionsVisibility = 0;
            }
        } else {
            paymentActionsVisibility = 0;
        }
        long cardDetailsFlags = dirtyFlagLocalValue & 0x602100L;
        int cardDetailsVisibility;
        if (cardDetailsFlags != 0L) {
            // The card details are visible only when the card option is selected and no selected
            // card exists. Selected with a null card gives VISIBLE; selected with a present card,
            // or not selected at all, gives GONE.
            if (!cardSelected) {
                cardResultMissing = 0;
            }
            if (cardDetailsFlags != 0L) {
                dirtyFlagLocalValue |= cardResultMissing != 0 ? 67108864L : 33554432L;
            }
            cardDetailsVisibility = cardResultMissing != 0 ? 0 : 8;
        } else {
            cardDetailsVisibility = 0;
        }
        // Label texts and hints are written only on a view model change or an invalidation,
        // because those are the only passes that read the translation strings.
        if ((dirtyFlagLocalValue & 0x600000L) != 0L) {
            TextViewBindingAdapter.setText(addOrChangeLabel, addOrChangeText);
            cardNumberLayout.setHint(cardNumberHint);
            cvvLayout.setHint(cvvHint);
            expiryDateLayout.setHint(expiryDateHint);
            TextViewBindingAdapter.setText(saveCardFasterLabel, saveCardFasterText);
            TextViewBindingAdapter.setText(openPayPalLabel, openPayPalText);
            TextViewBindingAdapter.setText(orderSummaryTitle, orderSummaryText);
            TextViewBindingAdapter.setText(addDebitCardLabel, addDebitText);
            TextViewBindingAdapter.setText(payPalLabel, payPalText);
            TextViewBindingAdapter.setText(addCardLabel, addCardText);
            TextViewBindingAdapter.setText(secureCheckoutLabel, secureCheckoutText);
            TextViewBindingAdapter.setText(termsLinkLabel, termsLinkText);
            TextViewBindingAdapter.setText(howToPayTitle, howToPayText);
            TextViewBindingAdapter.setText(totalTitle, totalLabelText);
            TextViewBindingAdapter.setText(payLabel, payText);
        }
        // Listeners and watchers are attached only on the invalidation bit. setPayment does not
        // attach them again, since each listener reads paymentModel when it fires.
        if ((dirtyFlagLocalValue & 0x400000L) != 0L) {
            cardLayout.setOnClickListener(clickListener1);
            // Only the after-change slot of setTextWatcher is given, so each edit calls the
            // matching InverseBindingListener.
            TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, null, null, cardNumberWatcher);
            TextViewBindingAdapter.setTextWatcher(cvvInput, null, null, null, cvvWatcher);
            TextViewBindingAdapter.setTextWatcher(expiryDateInput, null, null, null, expiryDateWatcher);
            addCardButtonLayout.setOnClickListener(clickListener2);
            payButtonLayout.setOnClickListener(clickListener5);
            payPalOptionLayout.setOnClickListener(clickListener3);
            CompoundButtonBindingAdapter.setListeners(saveCardCheckBox, null, saveCardCheckedWatcher);
            termsLinkLabel.setOnClickListener(clickListener4);
        }
        if ((dirtyFlagLocalValue & 0x608000L) != 0L) {
            // Layout changes for the card type are left to ViewBindings.bindCardType, which also
            // receives the view model.
            ViewBindings.bindCardType(cardLayout, cardLayoutState, paymentViewModel);
        }
        if ((dirtyFlagLocalValue & 0x610000L) != 0L) {
            TextViewBindingAdapter.setText(cardNumberErrorLabel, cardNumberError);
            cardNumberErrorLabel.setVisibility(cardNumberErrorVisibility);
            cardNumberLayout.setErrorEnabled(cardNumberErrorEnabled);
            // The same background helper serves all three fields and is told which one it is by a
            // key: "card" here, "cvv" and "date" below.
            ViewBindings.bindFieldBackground(cardNumberLayout, cardNumberError, paymentViewModel, "card");
        }
        if ((dirtyFlagLocalValue & 0x600008L) != 0L) {
            // Writes the getCardError value into the input; edits travel back through
            // cardNumberWatcher.
            TextViewBindingAdapter.setText(cardNumberInput, cardNumberText);
        }
        if ((dirtyFlagLocalValue & 0x602000L) != 0L) {
            // These five views all depend on whether a selected card is present.
            debitCardIcon.setVisibility(cardIconVisibility);
            TextViewBindingAdapter.setText(cardSuccessLabel, cardSuccessText);
            addCardButtonLayout.setVisibility(addCardButtonVisibility);
            cardStatusLayout.setVisibility(cardStatusVisibility);
            cardSelectLayout.setVisibility(cardSelectVisibility);
        }
        if ((dirtyFlagLocalValue & 0x600100L) != 0L) {
            // The card selection switches the debit icon background and the bold style of its
            // label.
            ViewBindings.setToggleBackground(debitCardIcon, cardSelected);
            ViewBindings.setTypefaceBold(addDebitCardLabel, cardSelected);
        }
        if ((dirtyFlagLocalValue & 0x600010L) != 0L) {
            TextViewBindingAdapter.setText(cvvInput, cvvText);
        }
        if ((dirtyFlagLocalValue & 0x600002L) != 0L) {
            TextViewBindingAdapter.setText(cvvErrorLabel, cvvError);
            cvvErrorLabel.setVisibility(cvvErrorVisibility);
            ViewBindings.bindFieldBackground(cvvLayout, cvvError, paymentViewModel, "cvv");
        }
        if ((dirtyFlagLocalValue & 0x600020L) != 0L) {
            TextViewBindingAdapter.setText(expiryDateInput, expiryDateText);
        }
        if ((dirtyFlagLocalValue & 0x700000L) != 0L) {
            TextViewBindingAdapter.setText(expiryDateErrorLabel, expiryDateError);
            expiryDateErrorLabel.setVisibility(expiryDateErrorVisibility);
            ViewBindings.bindFieldBackground(expiryDateLayout, expiryDateError, paymentViewModel, "date");
        }
        if ((dirtyFlagLocalValue & 0x600040L) != 0L) {
            // Every PayPal-dependent output is applied together under one mask.
            openPayPalLabel.setVisibility(openPayPalVisibility);
            ImageViewBindingAdapter.setImageDrawable(cardIconView, iconImage);
            ViewBindingAdapter.setBackground(cardIconFrame, iconBackground);
            ViewBindingAdapter.setBackground(payButtonLayout, payButtonBackground);
            ViewBindings.setToggleBackground(payPalIcon, payPalSelected);
            ViewBindings.setTypefaceBold(payPalLabel, payPalSelected);
            payLabel.setVisibility(payTextVisibility);
        }
        if ((dirtyFlagLocalValue & 0x602180L) != 0L) {
            // bindLastUsedCard receives the selected card, the saved card count and the selection
            // state.
            ViewBindings.bindLastUsedCard(cardStatusLayout, cardResult, cardCount, cardSelected, paymentViewModel);
        }
        if ((dirtyFlagLocalValue & 0x620000L) != 0L) {
            TextViewBindingAdapter.setText(cardCountLabel, cartCountText);
            // The item count goes to cardCountLabel, and the order total is bound from the same
            // order object.
            ViewBindings.bindOrderTotal(cartSummaryLabel, cart);
        }
        if ((dirtyFlagLocalValue & 0x602100L) != 0L) {
            cardDetailsLayout.setVisibility(cardDetailsVisibility);
        }
        if ((dirtyFlagLocalValue & 0x601140L) != 0L) {
            // A single visibility value drives the pay button, the terms label and the terms link,
            // so the three always appear and disappear together.
            payButtonLayout.setVisibility(paymentActionsVisibility);
            termsLabel.setVisibility(paymentActionsVisibility);
            termsLinkLabel.setVisibility(paymentActionsVisibility);
        }
        if ((dirtyFlagLocalValue & 0x600400L) != 0L) {
            payButtonLayout.setEnabled(payEnabled);
        }
        if ((dirtyFlagLocalValue & 0x600800L) != 0L) {
            TextViewBindingAdapter.setText(termsLabel, termsText);
        }
        if ((dirtyFlagLocalValue & 0x600001L) != 0L) {
            // Sets the checkbox from getSaveCard; changes the user makes travel back through
            // saveCardCheckedWatcher.
            CompoundButtonBindingAdapter.setChecked(saveCardCheckBox, saveCardChecked);
        }
        if ((dirtyFlagLocalValue & 0x640000L) != 0L) {
            // The discount label and its value share one visibility value.
            discountLabel.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(discountValueLabel, discountText);
            discountValueLabel.setVisibility(discountVisibility);
        }
        if ((dirtyFlagLocalValue & 0x600004L) != 0L) {
            TextViewBindingAdapter.setText(subtotalValueLabel, subtotalText);
        }
        if ((dirtyFlagLocalValue & 0x606000L) != 0L) {
            // Shows or hides the card success layout using the value computed after the re-reads
            // above.
            cardSuccessLayout.setVisibility(cardSuccessLayoutVisibility);
        }
        if ((dirtyFlagLocalValue & 0x600200L) != 0L) {
            TextViewBindingAdapter.setText(totalValueLabel, totalText);
        }
        if ((dirtyFlagLocalValue & 0x680000L) != 0L) {
            TextViewBindingAdapter.setText(taxValueLabel, taxText);
        }
    }
}
