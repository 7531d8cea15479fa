package app.mapping

import app.menu.order.Product
import app.order.dto.OrderItem
import app.mapping.OptionMapper.toOption

object DocumentMapper2 {

    /**
     * Copies an order item into a Product. Null modifier entries are dropped, while a null
     * modifier list stays null.
     */
    fun toDocument(from: OrderItem): Product {
        return Product(
            buildType = from.buildType,
            name = from.name,
            description = from.description,
            itemId = from.itemId,
            PLU = from.PLU,
            modifiers = from.modifiers?.mapNotNull { NodeMapper.toNode(it) },
            categories = from.categories,
            price = from.price,
            quantity = from.quantity,
            masterProductId = from.masterProductId,
            isCustomisable = from.isCustomisable,
            culture = from.culture,
            localId = from.localId,
            combo = from.combo.toOption()
        )
    }

}
