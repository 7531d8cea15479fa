/*
 * Converts a store choice group into the order-side choice group. A null name becomes empty text,
 * translations go through the location mapper, and choices go through SectionMapper with the same
 * culture.
 */
package app.mapping

import app.mapper.PlaceMapper
import app.store.ChoiceGroup
import app.menu.order.ChoiceGroup as KitchenChoiceGroup

object CategoryMapper {

    fun toCategory(from: ChoiceGroup, culture: String?): KitchenChoiceGroup = KitchenChoiceGroup(
        choiceGroupId = from.choiceGroupId,
        name = from.name.orEmpty(),
        translations = from.translations?.mapNotNull { PlaceMapper.mapLocation(it) },
        choiceGroupOrder = from.choiceGroupOrder,
        quantity = from.quantity,
        choices = from.choices?.mapNotNull { SectionMapper.toSection(it, culture) },
    )
}
