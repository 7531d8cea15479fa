package app.product.modifiers

class OptionItemKey(val optionItemId: String, val modifierGroupItemId:
String) {
    override fun equals(other: Any?): Boolean {
        return other.hashCode() == this.hashCode()
    }
    override fun hashCode(): Int {
        // Hash of optionItemId and modifierGroupItemId joined by a space.
        return "$optionItemId $modifierGroupItemId".hashCode()
    }
}
