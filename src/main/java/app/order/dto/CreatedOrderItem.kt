/*
 * Describes one item of a created order; discounts, quantity and taxable price stay mutable after
 * construction.
 */
package app.order.dto

data class CreatedOrderItem(
        var discounts: List<Discount?>?,
        val itemId: String?,
        val modifiers: List<CreatedOrderModifier?>?,
        var quantity: Int?,
        var taxablePrice: Double?,
        val taxes: List<*>?
)
