/*
 * Holds a validated modifier's id, taxable price, discounts and taxes; each is nullable and
 * defaults to null.
 */
package app.order.dto

data class ValidatedModifierItemDTO(
    val discounts: List<Discount>? = null,
    val itemId: String? = null,
    val taxablePrice: Double? = null,
    val taxes: List<Any>? = null
)
