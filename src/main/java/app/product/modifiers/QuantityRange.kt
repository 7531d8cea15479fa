/*
 * Quantity bounds with an id and an optional label.
 */
package app.product.modifiers

class QuantityRange(val id: String, val maxQuantity: Int?, val
minQuantity: Int?, val label: String?) {
    override fun equals(other: Any?): Boolean {
        // Label is ignored, so ranges that differ only in label compare equal and hash alike.
        return other is QuantityRange && other.maxQuantity == maxQuantity && other.id == id && other.minQuantity == minQuantity
    }
    override fun hashCode(): Int {
        return "$maxQuantity $id $minQuantity".hashCode()
    }
}
