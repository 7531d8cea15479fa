/*
 * Converts a store choice into the order-side choice. A null product id becomes empty text, null
 * lists become empty lists, and each value of the modifier-group map is converted with the given
 * culture through toCollection.
 */
package app.mapping

import app.mapper.PlaceMapper
import app.mapping.ItemMapper2.toCollection
import app.store.Choice
import app.menu.order.Choice as KitchenChoice

object SectionMapper {

    fun toSection(from: Choice, culture: String?): KitchenChoice = KitchenChoice(
        productId = from.productId.orEmpty(),
        sharedUpChargeId = from.sharedUpChargeId,
        translations = from.translations?.mapNotNull { PlaceMapper.mapLocation(it) }.orEmpty(),
        inStock = from.inStock,
        prices = from.prices?.mapNotNull { AmountMapper.fromAmount(it) }.orEmpty(),
        nutrition = from.nutritions,
        upCharge = from.upCharge,
        modifierGroups = from.modifierGroups?.values?.mapNotNull { it.toCollection(culture) }.orEmpty()
    )
}
