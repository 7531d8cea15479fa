/*
 * Holds one orderable modifier that can contain nested modifiers, and sets its identity for
 * comparison and hashing. Equality and the hash both use only item id, price and nested modifiers,
 * so items that differ only in other fields count as equal.
 */
package app.menu.order

import java.io.Serializable

class OrderModifierItem(
    private var name: String?,
    private var currency: String?,
    private var itemId: String?,
    private var portion: Int?,
    private var price: Double?,
    private var description: String?,
    private var modifiers: List<OrderModifierItem>?,
    private var modifierGroupId: String?,
    private val min: Int?,
    private val max: Int?
) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The runtime classes must match exactly, so a subclass instance never equals a base-class
        // instance.
        if (o?.javaClass != javaClass) return false


        val that = o as OrderModifierItem

        if (itemId != that.itemId) return false
        if (price != that.price) return false


        // List equality compares the elements in order with their own equals, so nested modifiers
        // are compared recursively.
        return modifiers == that.modifiers
    }

    override fun hashCode(): Int {
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (modifiers?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "OrderModifierItem(name=$name, currency=$currency, itemId=$itemId, portion=$portion, price=$price, description=$description, modifiers=$modifiers, modifierGroupId=$modifierGroupId, min=$min, max=$max)"
    }


}
