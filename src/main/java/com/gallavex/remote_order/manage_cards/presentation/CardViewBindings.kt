/*
 * Turns card data and view-model state into how the card management screen looks. Each method
 * picks one case by a fixed priority, then sets visibility, drawables, fonts, text and click
 * callbacks. bindPaymentCardType and bindCardItem fill a layout's children by id, and
 * bindRadioButton styles a lone radio image. applyInputFocusStyle wires a text field so that
 * losing focus hides the keyboard, runs the matching view-model validation and restyles the field
 * background. The object holds no fields, so nothing carries over between calls.
 */
package com.gallavex.remote_order.manage_cards.presentation

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.gallavex.common.CardIcons
import com.gallavex.common.payment.billing.BillingUserDataViewModel
import com.gallavex.common.payment.billing.CardType
import com.gallavex.remote_order.AppColors
import com.gallavex.remote_order.CategoryIds
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.ViewIds
import com.gallavex.remote_order.manage_cards.presentation.recycler.items.CardItem
import org.joda.time.DateTime

/**
 * Binds the card brand header, saved card rows, the radio button of a card row and the
 * background of card entry fields.
 */
object CardViewBindings {

    /**
     * Sets the brand icons and header text for the given card type. VISA shows only the Visa icon
     * and hides visaSpace, MASTERCARD shows only the Mastercard icon with visaSpace, and UNKNOWN
     * shows both icons with the add-debit text. Any other type leaves the views unchanged.
     */
    @JvmStatic
    fun bindPaymentCardType(layout: ConstraintLayout, cardType: CardType, viewModel: BillingUserDataViewModel) {
        when (cardType) {
            CardType.VISA -> {
                layout.findViewById<ImageView>(ViewIds.masterCardIc).visibility = View.GONE
                layout.findViewById<ImageView>(ViewIds.visaCardIc).visibility = View.VISIBLE
                layout.findViewById<View>(ViewIds.visaSpace).visibility = View.GONE
                // When localizedStrings is null, the header text is set to null and shows empty.
                layout.findViewById<TextView>(ViewIds.paymentCardType).text = viewModel.localizedStrings?.get("mobileOrderVisa")
            }
            CardType.MASTERCARD -> {
                layout.findViewById<ImageView>(ViewIds.masterCardIc).visibility = View.VISIBLE
                layout.findViewById<ImageView>(ViewIds.visaCardIc).visibility = View.GONE
                layout.findViewById<View>(ViewIds.visaSpace).visibility = View.VISIBLE
                layout.findViewById<TextView>(ViewIds.paymentCardType).text = viewModel.localizedStrings?.get("mobileOrderMasterCard")
            }
            CardType.UNKNOWN -> {
                layout.findViewById<ImageView>(ViewIds.masterCardIc).visibility = View.VISIBLE
                layout.findViewById<ImageView>(ViewIds.visaCardIc).visibility = View.VISIBLE
                layout.findViewById<View>(ViewIds.visaSpace).visibility = View.VISIBLE
                layout.findViewById<TextView>(ViewIds.paymentCardType).text = viewModel.localizedStrings?.get("mobileOrderAddDebit")
            }
            else -> {}
        }
    }

    @JvmStatic
    fun bindCardItem(layout: ConstraintLayout, card: CardItem) {
        val cardIc = layout.findViewById<ImageView>(ViewIds.cardIc)
        val cardTitle = layout.findViewById<TextView>(ViewIds.cardTitle)
        val cardStatus = layout.findViewById<TextView>(ViewIds.cardStatus)
        val cardRadio = layout.findViewById<ImageView>(ViewIds.cardRadio)

        // Expiry is computed from the card's own date against the current instant, separately from
        // the expired flag that controls the radio below.
        val isExpired = DateTime(card.card?.expiryDate).isBefore(DateTime.now())

        // Keeps only the last four characters, so a displayText ending in 1234 becomes "*** 1234".
        cardTitle.text = "*** " + card.card?.displayText?.takeLast(4)
        // The status line shows for preferred, expired or expanded rows. The plain branch at the
        // end sets no status text, and the line is hidden there.
        cardStatus.visibility = if (
            card.preferred == true || isExpired || card.expanded
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        cardRadio.visibility = View.VISIBLE

        // A selected row shows the selected drawable, and tapping it deletes the card. Otherwise
        // an expired flag hides the radio. Otherwise the drawable reflects primary, and tapping it
        // selects the card. A null selected counts as not selected.
        if (card.selected == true) {
            cardRadio.visibility = View.VISIBLE
            cardRadio.background = ContextCompat.getDrawable(layout.context, RemoteOrderResources.radioSelected)
            cardRadio.setOnClickListener { card.deleteCardCallback(card.card) }
        } else if (card.expired == true) {
            cardRadio.visibility = View.GONE
        } else {
            cardRadio.visibility = View.VISIBLE
            cardRadio.background = ContextCompat.getDrawable(
                layout.context,
                if (card.primary == true) RemoteOrderResources.radioPreferred
                else RemoteOrderResources.radioUnselected,
            )
            cardRadio.setOnClickListener { card.selectCallback(card.card) }
        }

        // Styling priority is computed expiry, then preferred, then expanded, then plain. An
        // expired row that is also preferred shows the brand rather than the masked number, and it
        // always uses the list font even when the card is primary.
        if (isExpired) {
            cardIc.background = ContextCompat.getDrawable(
                layout.context,
                if (card.card?.cardType == "VISA") RemoteOrderResources.expiredCardIconVisa
                else RemoteOrderResources.expiredCardIcon,
            )
            cardTitle.typeface = ResourcesCompat.getFont(layout.context, CategoryIds.categoryListId)
            cardStatus.setTextColor(ContextCompat.getColor(layout.context, AppColors.expiredStatus))
            cardStatus.text = card.brand
            // Only an explicit false hides the radio here. A null selected keeps what the radio
            // step above set, and a selected expired card keeps its delete radio.
            if (card.selected == false) {
                cardRadio.visibility = View.GONE
            }
        } else if (card.preferred == true) {
            cardIc.background = ContextCompat.getDrawable(
                layout.context,
                if (card.card?.cardType == "VISA") RemoteOrderResources.cardIconVisa
                else RemoteOrderResources.cardIcon,
            )
            // Primary cards get the title font and others get the list font; the two branches
            // below repeat this rule.
            cardTitle.typeface =
                ResourcesCompat.getFont(
                    layout.context,
                    if (card.primary == true) CategoryIds.categoryTitleId
                    else CategoryIds.categoryListId,
                )
            cardStatus.setTextColor(ContextCompat.getColor(layout.context, AppColors.statusActive))
            // A preferred row shows the masked number, while an expanded row shows the expiry date
            // instead.
            cardStatus.text = card.maskedNumber
        } else if (card.expanded) {
            cardIc.background = ContextCompat.getDrawable(
                layout.context,
                if (card.card?.cardType == "VISA") RemoteOrderResources.cardIconVisa
                else RemoteOrderResources.cardIcon,
            )
            cardTitle.typeface =
                ResourcesCompat.getFont(
                    layout.context,
                    if (card.primary == true) CategoryIds.categoryTitleId
                    else CategoryIds.categoryListId,
                )
            cardStatus.setTextColor(ContextCompat.getColor(layout.context, AppColors.statusActive))
            cardStatus.text = card.expiryDate
        } else {
            cardIc.background = ContextCompat.getDrawable(
                layout.context,
                if (card.card?.cardType == "VISA") RemoteOrderResources.cardIconVisa
                else RemoteOrderResources.cardIcon,
            )
            cardTitle.typeface =
                ResourcesCompat.getFont(
                    layout.context,
                    if (card.primary == true) CategoryIds.categoryTitleId
                    else CategoryIds.categoryListId,
                )
        }
    }

    /**
     * cardFieldType "card", "date" or "cvv" picks which validation runs when focus is lost; any
     * other value validates nothing. If the layout has no edit text, no listeners are set, and the
     * background is the error one when errorMessage is non-null and the normal one otherwise.
     */
    @JvmStatic
    fun applyInputFocusStyle(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        viewModel: BillingUserDataViewModel,
        cardFieldType: String,
    ) {
        val editText = inputLayout.editText
        // Pressing Done or Go clears focus, which fires the focus listener below, so the keyboard
        // action takes the same hide-and-validate path as leaving the field.
        editText?.setOnEditorActionListener(ClearFocusEditorListener)
        // Setting this listener replaces any earlier focus listener on the field, so calling the
        // method again rebinds it with the new viewModel and field type.
        editText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                if (cardFieldType == "card") {
                    viewModel.validateCard()
                } else if (cardFieldType == "date") {
                    viewModel.validateExpireDate()
                } else if (cardFieldType == "cvv") {
                    viewModel.validateCvv()
                }
            }

            // The background is chosen after validation is requested, from the layout's error flag
            // at that moment. A focused field shows error or normal. An unfocused one shows error,
            // then empty when it has no text, else normal.
            if (hasFocus) {
                if (inputLayout.isErrorEnabled) {
                    inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)
                } else {
                    inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
                }
            } else if (inputLayout.isErrorEnabled) {
                inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)
            } else if (editText == null || editText.text.isNullOrEmpty()) {
                inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.emptyBackground)
            } else {
                inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
            }
        }

        // At bind time the errorMessage argument decides the error background, not the layout's
        // flag. The branch order mirrors the listener, so the field looks the same before and
        // after the first focus change.
        if (editText?.hasFocus() == true) {
            if (errorMessage != null) {
                inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)
            } else {
                inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
            }
        } else if (errorMessage != null) {
            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)
        } else if (editText?.text?.isEmpty() == true) {
            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.emptyBackground)
        } else {
            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
        }
    }

    /**
     * Uses the same priority as the row binding: selected wins, then hidden removes the radio,
     * else the preferred or unselected drawable. This method sets no click listener.
     */
    @JvmStatic
    fun bindRadioButton(
        cardRadio: ImageView,
        selected: Boolean,
        preferred: Boolean,
        hidden: Boolean,
    ) {
        if (selected) {
            cardRadio.visibility = View.VISIBLE
            cardRadio.background = ContextCompat.getDrawable(cardRadio.context, RemoteOrderResources.radioSelected)
        } else if (hidden) {
            cardRadio.visibility = View.GONE
        } else {
            cardRadio.visibility = View.VISIBLE
            cardRadio.background = ContextCompat.getDrawable(
                cardRadio.context,
                if (preferred) RemoteOrderResources.radioPreferred
                else RemoteOrderResources.radioUnselected,
            )
        }
    }
}
