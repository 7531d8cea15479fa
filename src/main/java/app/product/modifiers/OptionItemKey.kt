/*
 * Composite key of an option item id and a modifier group item id, equal only when both match.
 */
package app.product.modifiers

class OptionItemKey(val optionItemId: String, val modifierGroupItemId:
String) {
    override fun equals(other: Any?): Boolean {
        return other is OptionItemKey &&
            other.optionItemId == optionItemId &&
            other.modifierGroupItemId == modifierGroupItemId
    }
    override fun hashCode(): Int {
        // Equal keys build the same joined string, so the hash stays consistent with equals.
        return "$optionItemId $modifierGroupItemId".hashCode()
    }
}
