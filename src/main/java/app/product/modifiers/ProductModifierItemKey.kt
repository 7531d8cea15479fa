/*
 * Composite key of a product id and a modifier group item id, with equality and hashing based on
 * both ids.
 */
package app.product.modifiers

class ProductModifierItemKey(val productId: String, val modifierGroupItemId:
String) {
    override fun equals(other: Any?): Boolean {
        return other is ProductModifierItemKey && other.productId == productId && other.modifierGroupItemId == modifierGroupItemId
    }
    override fun hashCode(): Int {
        return "$productId $modifierGroupItemId".hashCode()
    }
}
