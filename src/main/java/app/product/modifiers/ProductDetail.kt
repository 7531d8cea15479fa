/*
 * Immutable product detail record in which everything except id is nullable.
 */
package app.product.modifiers

class ProductDetail(
        val id: String,
        val subtitle: String?,
        val description: String?,
        val code: String?,
        val price: Double?,
        val imageUrl: String?)
