/*
 * Immutable option record in which only id is required and the other fields may be null.
 */
package app.product.modifiers

class ModifierOption(val id: String, val sortOrder: Int?,
        val name: String?, val shortName: String?, val
        imageUrl: String?, val maxQuantity: Int?,
        val code: String?)
