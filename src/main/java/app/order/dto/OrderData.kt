/*
 * Pairs an order request with its validation response.
 */
package app.order.dto

/**
 * shownPromotions is val but mutable, so callers add to it in place.
 */
data class OrderData(
    var preOrder: OrderValidationDTO?,
    var validatedOrder: OrderValidationResponseDTO?,
    var isBagAdded: Boolean? = false,
    val shownPromotions : MutableList<Int> = mutableListOf(),
    val isReOrder: Boolean? = false
)
