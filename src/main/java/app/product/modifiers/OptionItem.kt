/*
 * Immutable option item whose minimum, count, maximum, naming, image and enabled fields are all
 * nullable.
 */
package app.product.modifiers

class OptionItem(
        val id: String,
        val minimum: Int?,
        val count: Int?,
        val maximum: Int?,
        val name: String?,
        val code: String?,
        val imageUrl: String?,
        val enabled: Boolean?)
