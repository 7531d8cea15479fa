/*
 * Copies an order DTO modifier item into the menu-side modifier type, field by field, recursing
 * through nested modifiers.
 */
package app.mapping

import app.menu.order.OrderModifierItem as Node
import app.order.dto.OrderModifierItem

object NodeMapper {

    fun toNode(from: OrderModifierItem?): Node? {
        // Returning null here is what lets the mapNotNull on nested lists drop null entries
        // instead of failing.
        if (from == null) return null

        return Node(
            name = from.name,
            currency = from.currency,
            itemId = from.itemId,
            portion = from.portion,
            price = from.price,
            description = from.description,
            modifiers = from.modifiers?.mapNotNull { toNode(it) },
            modifierGroupId = from.modifierGroupId,
            min = from.min,
            max = from.max
        )
    }
}
