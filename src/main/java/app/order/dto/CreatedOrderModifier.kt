/*
 * Describes a modifier on a created order item, with equality and hashing keyed only on itemId.
 */
package app.order.dto

class CreatedOrderModifier(
        val discounts: List<Discount?>?,
        val itemId: String?,
        var taxablePrice: Double?,
        val taxes: List<*>?
) {
    // Modifiers are compared by item id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes instead of using an is-check keeps equals symmetric for
        // subclasses; a null other fails here.
        if (CreatedOrderModifier::class.java != other?.javaClass) return false
        other as CreatedOrderModifier
        return itemId == other.itemId
    }

    override fun hashCode(): Int {
        // A null itemId hashes to 0, which agrees with equals treating two null ids as equal.
        return itemId?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Prints all four fields, though only itemId decides equality.
        return """CreatedOrderModifierDTO(discounts=$discounts, itemId=$itemId, taxablePrice=$taxablePrice, taxes=$taxes)"""
    }
}
