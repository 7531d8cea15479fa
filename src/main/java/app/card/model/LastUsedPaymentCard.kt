package app.card.model

import app.payment.dto.PaymentCardDTO
import org.joda.time.DateTime

data class LastUsedPaymentCard(
    var lastUsedCard: PaymentCardDTO?,
    var selectedCard: PaymentCardDTO?,
    var updatedAt: String?,
    val lastUsed: Boolean,
    var recentlyAdded: Boolean,
    var showAddUpdateLabel: Boolean,
    val addString: Boolean?
) {

    // Uses the selected card, or the last used one when none is selected.
    val isExpired: Boolean?
        get() {
            val cardToBeUsed = if (selectedCard == null) lastUsedCard else selectedCard
            // When neither card is set, DateTime still gets called, with a null expiry date.
            return DateTime(cardToBeUsed?.expiryDate).isBefore(DateTime.now())
        }

    private var expired: Boolean? = false
}
