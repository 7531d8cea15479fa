/*
 * Holds the reply to order creation: status, ready time, external reference, order id, totals and
 * the created items.
 */
package app.order.dto

data class CreateOrderResponse(
        val orderStatus: String?,
        val expectedReadyTime: String?,
        val externalRefId: String?,
        val orderId: String?,
        val totals: CreatedOrderTotals?,
        val items: List<CreatedOrderItem?>?
)
