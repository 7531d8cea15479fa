package app.mapping

import app.menu.order.Node
import app.order.dto.OrderModifierItem

object NodeMapper {

    /**
     * Nested modifiers map through this same function, so output depth follows the input tree. A
     * null input gives null.
     */
    fun toNode(from: OrderModifierItem?): Node? {
        if (from == null) return null

        return Node(
            name = from.name,
            currencyCode = from.currency,
            ehId = from.itemId,
            defaultPortion = from.portion,
            price = from.price,
            plu = from.description,
            forks = from.modifiers?.mapNotNull { toNode(it) },
            modifierGroupId = from.modifierGroupId,
            min = from.min,
            max = from.max
        )
    }
}
