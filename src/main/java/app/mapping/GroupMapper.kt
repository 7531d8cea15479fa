/*
 * Converts a store combo choice into the order-side combo choice. A null name, choice-group list
 * or translation list becomes empty, and each choice group is mapped by CategoryMapper with the
 * same culture.
 */
package app.mapping

import app.mapper.PlaceMapper
import app.store.StoreComboChoice
import app.menu.order.StoreComboChoice as KitchenComboChoice

object GroupMapper {

    fun toGroup(from: StoreComboChoice, culture: String?): KitchenComboChoice = KitchenComboChoice(
        choiceId = from.choiceId,
        name = from.name.orEmpty(),
        choiceGroups = from.choiceGroups.orEmpty().mapNotNull { CategoryMapper.toCategory(it, culture = culture) },
        remainingChoices = from.remainingChoices,
        translations = from.translations.orEmpty().mapNotNull { PlaceMapper.mapLocation(it) },
        choiceOrder = from.choiceOrder
    )
}
