/*
 * Carries the validation result: order id, expected ready time, validated items and totals.
 */
package app.order.dto

data class OrderValidationResponseDTO(
    var expectedReadyTime: String? = null,
    val items: List<ValidatedOrderItemDTO>? = null,
    val orderId: String? = null,
    val totals: TotalsDTO? = null
)
