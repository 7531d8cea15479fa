/*
 * Models one payment-card row: the card, its display strings, its state flags and callbacks.
 * Equality and hashing look only at card, selected and primary. Two items that differ only in
 * expanded, the display strings, the callbacks or expired compare equal.
 */
package com.gallavex.remote_order.manage_cards.presentation.recycler.items

import app.payment.dto.PaymentCardDTO

class CardItem(
    val card: PaymentCardDTO?,
    val preferred: Boolean?,
    var selected: Boolean?,
    var expanded: Boolean,
    val maskedNumber: String?,
    val expiryDate: String?,
    val brand: String?,
    var primary: Boolean?,
    val selectCallback: (PaymentCardDTO?) -> Unit,
    val deleteCardCallback: (PaymentCardDTO?) -> Unit,
    val expired: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardItem

        if (card != other.card) return false
        if (selected != other.selected) return false
        if (primary != other.primary) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, with a null field counted as 0. Equal
        // items therefore always get equal hashes.
        var result = card?.hashCode() ?: 0
        result = 31 * result + (selected?.hashCode() ?: 0)
        result = 31 * result + (primary?.hashCode() ?: 0)
        return result
    }
}
