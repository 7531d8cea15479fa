/*
 * Join key linking a modifier group to an option, compared and hashed by both ids.
 */
package app.product.modifiers

class ModifierGroupOption(val modifierGroupId: String, val optionId:
String) {
    override fun equals(other: Any?): Boolean {
        return other is ModifierGroupOption && other.modifierGroupId == modifierGroupId && other.optionId == optionId
    }
    override fun hashCode(): Int {
        return "$optionId $modifierGroupId".hashCode()
    }
}
