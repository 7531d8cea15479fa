/*
 * A product line of a transaction: quantity, name and value, each null by default.
 */
package app.transactions.model

data class ProductItem(
        val quantity: Int? = null,
        val name: String? = null,
        val value: Double? = null
)
