/*
 * Holds a created order's money totals; fees and tips are integers, while subtotal, total and tax
 * are doubles.
 */
package app.order.dto

data class CreatedOrderTotals(
        val deliveryFee: Int?,
        val discounts: Discount?,
        val otherFees: Int?,
        val subTotal: Double?,
        val taxes: List<*>?,
        val tips: Int?,
        val total: Double?,
        val totalTax: Double?
)
