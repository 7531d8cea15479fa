package app.card.model

import app.payment.dto.PaymentCardDTO
import j.b.a.b_2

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
            // When neither card is set, b_2 still gets called, with a null expiry date.
            return b_2(cardToBeUsed?.expiryDate).m(b_2.U())
        }

    private var expired: Boolean? = false
}
