package app.mapping

import app.mapper.PlaceMapper.toTranslation
import app.mapping.DefaultOptionMapper.toModifierGroup
import app.mapping.ModifierOptionMapper.buildDocument
import app.mapping.OptionMapper.toMenuOption
import app.mapping.OptionMapper2.toOptionModel
import app.menu.model.ModifierGroup
import app.menu.model.ModifierGroupItem
import app.menu.model.NutritionType
import app.menu.model.Option
import app.menu.model.OptionCategory
import app.product.modifiers.QuantityRange
import app.product.modifiers.SelectionSummary
import menu.dto.ModifierGroupDTO
import menu.dto.ModifierGroupItemDTO
import java.util.UUID

object ItemMapper2 {

    /**
     * A missing selection gives id "empty_id" and null min and max.
     */
    fun SelectionSummary?.toSku() =
        ModifierGroupItem(
            id = this?.selection?.itemId ?: "empty_id",
            modifierGroup = this?.firstSummary.toOptionModel(),
            max = this?.selection?.maxQuantity,
            min = this?.selection?.minQuantity,
            includedNutritionOptionItemIds = null,
            productsToUse = null,
            modifierGroupItems = null
        )

    /**
     * Every call draws a fresh random id, so mapping the same DTO twice gives different ids.
     */
    fun ModifierGroupItemDTO?.toDetail(
        items: List<ModifierGroup?>?,
        modifierGroupsMap: List<Option?>?,
        desiredNutritions: Map<String, NutritionType>
    ): ModifierGroupItem {
        // One id shared by the item and all of its nested mappings
        val itemId = UUID.randomUUID().toString()
        return ModifierGroupItem(
            id = itemId,
            modifierGroup = items?.firstOrNull { modifierGroup -> modifierGroup?.id == this?.id },
            max = this?.max,
            min = this?.min,
            includedNutritionOptionItemIds = modifierGroupsMap?.filter { option ->
                this?.options?.any { it.id == option?.id } == true
            }?.toMutableList(),
            productsToUse = this?.options?.map {
                // Each option gets its own mutable copy of the map, plus this item's id as its
                // parent.
                it.buildDocument(items, modifierGroupsMap?.toMutableList(), itemId)
            }?.toMutableList(),
            modifierGroupItems = this?.defaultOptions?.map {
                it.toModifierGroup(
                    nutritionOptionsMap = modifierGroupsMap,
                    desiredNutritions = desiredNutritions,
                    parentMenuItemSkuModifierGroupItemId = itemId
                )
            }?.toList(),
        )
    }

    /**
     * The group is looked up by label, not by itemId. toDtoSku writes the group id back into
     * label.
     */
    fun QuantityRange?.toSkuWithOption(items: List<ModifierGroup?>?) = ModifierGroupItem(
        id = this?.itemId ?: "empty_id",
        modifierGroup = items?.firstOrNull { it?.id == this?.label },
        max = this?.maxQuantity,
        min = this?.minQuantity,
        includedNutritionOptionItemIds = null,
        productsToUse = null,
        modifierGroupItems = null,
    )

    fun ModifierGroupItem?.toDtoSku() = QuantityRange(
        itemId = this?.id ?: "empty_id",
        label = this?.modifierGroup?.id,
        minQuantity = this?.min,
        maxQuantity = this?.max
    )

    /**
     * Option entries that map to null are dropped. displayName is always null here, and callers
     * rely on translations.
     */
    fun ModifierGroupDTO?.toCollection(culture: String?) = OptionCategory(
        id = this?.id ?: "empty_id",
        displayName = null,
        invisible = this?.invisible,
        culture = culture,
        options = this?.options?.mapNotNull { it.value.toMenuOption(culture) },
        translations = this?.translations?.mapNotNull { it.toTranslation() },
    )
}
