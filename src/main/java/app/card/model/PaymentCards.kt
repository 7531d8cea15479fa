/*
 * Holds a nullable list of cards with its update timestamp string.
 */
package app.card.model

import app.payment.dto.PaymentCardDTO

data class PaymentCards(
    var cards: List<PaymentCardDTO>?,
    val updatedAt: String?
)
