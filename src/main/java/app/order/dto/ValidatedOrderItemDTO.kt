/*
 * Holds one validated item with its PLU, modifiers, taxes and taxable price. Only discounts and
 * quantity can be reassigned after construction.
 */
package app.order.dto

data class ValidatedOrderItemDTO(
    var discounts: List<Discount>?,
    val itemId: String?,
    val PLU: String?,
    val modifiers: List<ValidatedModifierItemDTO>?,
    var quantity: Int?,
    val taxablePrice: Double?,
    val taxes: List<Any>?

)
