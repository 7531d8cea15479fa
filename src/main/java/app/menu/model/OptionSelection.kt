/*
 * Ties one option to the modifier group item it sits under, with its own nested modifier groups,
 * selection flag and price. Equality and hashing cover every field except isDefaultChangeable, so
 * two selections differing only in that flag are interchangeable as set members or map keys.
 */
package app.menu.model

class OptionSelection(
    val id: String,
    val option: Option?,
    val parentModifierGroupItemId: String?,
    var modifierGroups: List<ModifierGroupItem>?,
    var isSelected: Boolean = false,
    var isDefaultChangeable: Boolean? = false,
    var price: PriceInfo? = null,
) {

    /**
     * Option and PriceInfo keep reference equality, so selections rebuilt from freshly loaded
     * instances compare unequal even with identical data; a selected and an unselected copy also
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OptionSelection

        if (id != other.id) return false
        if (option != other.option) return false
        if (parentModifierGroupItemId != other.parentModifierGroupItemId) return false
        if (modifierGroups != other.modifierGroups) return false
        if (isSelected != other.isSelected) return false
        if (price != other.price) return false

        return true
    }

    /**
     * Uses the fields equals compares. isSelected, price and modifierGroups are mutable, so changing
     * them alters the hash of a stored key.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (option?.hashCode() ?: 0)
        result = 31 * result + (parentModifierGroupItemId?.hashCode() ?: 0)
        result = 31 * result + (modifierGroups?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

}
