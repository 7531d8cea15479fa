/*
 * Assigns a master product to a category at an optional position.
 */
package app.product.modifiers

class MasterProductCategory(val masterProductId: String, val categoryId:
String, val position: Int?) {
    /**
     * Position is left out of equality, so entries that differ only in position compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is MasterProductCategory && other.categoryId == categoryId &&
            other.masterProductId == masterProductId
    }
    override fun hashCode(): Int {
        return "$categoryId $masterProductId".hashCode()
    }
}
