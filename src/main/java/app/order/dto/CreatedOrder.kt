/*
 * Bundles a created order's request and response with its validation results, payment type, card
 * last four, comment and chosen store slot; only lastFour can be changed later.
 */
package app.order.dto

import app.loyalty.SlotSelection

class CreatedOrder(
        val request: CreateOrderRequest?,
        val response: CreateOrderResponse?,
        val validatedOrder: OrderValidationResponseDTO?,
        val preOrder: OrderValidationDTO?,
        val paymentType: String?,
        var lastFour: String?,
        val comment: String?,
        val store: SlotSelection?
)
