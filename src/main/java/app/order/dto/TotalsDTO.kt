/*
 * Holds the order totals returned by validation. Fees and tips are whole numbers, the other
 * amounts are doubles, and every field defaults to null.
 */
package app.order.dto

data class TotalsDTO(
    val deliveryFee: Int? = null,
    val discounts: Discount? = null,
    val otherFees: Int? = null,
    val subTotal: Double? = null,
    val taxes: List<Any>? = null,
    val tips: Int? = null,
    val total: Double? = null,
    val totalTax: Double? = null
)
