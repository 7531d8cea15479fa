package app.mapping

import app.mapper.PlaceMapper
import app.mapping.ModifierCollectionMapper.toCollection
import app.mapping.PriceMapper.fromAmount
import app.store.Choice
import app.store.model.KitchenChoice

object SectionMapper {

    /**
     * Null lists become empty. Modifier groups keep only the map's values, in its iteration order.
     */
    fun toSection(from: Choice, culture: String?): KitchenChoice = KitchenChoice(
        productId = from.productId,
        sharedUpChargeId = from.sharedUpChargeId,
        translations = from.translations?.mapNotNull { PlaceMapper.instance.mapLocation(it) }.orEmpty(),
        inStock = from.inStock,
        prices = from.prices?.mapNotNull { it.fromAmount() }.orEmpty(),
        nutritions = from.nutritions,
        upCharge = from.upCharge,
        modifierGroups = from.modifierGroups?.values?.mapNotNull { it.toCollection(culture) }.orEmpty()
    )
}
