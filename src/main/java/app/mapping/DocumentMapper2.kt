package app.mapping

import app.menu.order.Product
import app.order.dto.OrderItem

object DocumentMapper2 {

    /**
     * Copies an order item into a Product. Description fills both description fields. Null
     * modifier entries are dropped, while a null modifier list stays null.
     */
    fun toDocument(from: OrderItem): Product {
        return Product(
            allOptions = from.buildType,
            name = from.name,
            description = from.description,
            longDescription = from.description,
            plu = from.plu,
            modifiers = from.modifiers?.mapNotNull { NodeMapper.toNode(it) },
            categories = from.categories,
            price = from.price,
            quantity = from.quantity,
            masterProductId = from.masterProductId,
            customisable = from.customisable,
            culture = from.culture,
            id = from.localId,
            combo = ComboMapper.toOption(from.combo)
        )
    }

}
