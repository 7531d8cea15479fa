package app.mapping

import app.mapper.PlaceMapper
import app.store.ChoiceGroup
import app.store.model.KitchenChoiceGroup

object CategoryMapper {

    /**
     * Null translations or choices stay null here, unlike SectionMapper, which turns them into
     * empty lists.
     */
    fun toCategory(from: ChoiceGroup, culture: String?): KitchenChoiceGroup = KitchenChoiceGroup(
        choiceGroupId = from.choiceGroupId,
        name = from.name,
        translations = from.translations?.mapNotNull { PlaceMapper.instance.mapLocation(it) },
        choiceGroupOrder = from.choiceGroupOrder,
        quantity = from.quantity,
        choices = from.choices?.mapNotNull { SectionMapper.toSection(it, culture) },
    )
}
