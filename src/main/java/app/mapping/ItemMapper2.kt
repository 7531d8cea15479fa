/*
 * Builds ModifierGroupItem records from summaries, quantity ranges and DTOs, converts them back to
 * QuantityRange, and turns modifier-group item DTOs into OptionCategory. A missing id falls back
 * to "empty_id". In toDetail the DTO is matched against caller-supplied group and option lists,
 * and nested entries are delegated to buildDocument and toModifierGroup with one freshly generated
 * id.
 */
package app.mapping

import app.mapper.PlaceMapper
import app.mapping.ModifierGroupMapper.toModifierGroup
import app.mapping.DocumentMapper.buildDocument
import app.mapping.ProductMapper2.toProduct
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
     * The selection supplies the id and quantity bounds, and firstSummary becomes the group
     * through toOptionModel; all option lists stay null.
     */
    fun SelectionSummary?.toSku() =
        ModifierGroupItem(
            id = this?.selection?.id ?: "empty_id",
            modifierGroup = this?.firstSummary.toOptionModel(),
            max = this?.selection?.maxQuantity,
            min = this?.selection?.minQuantity,
            options = null,
            optionItems = null,
            defaultOptions = null
        )

    /**
     * The group is the first entry of items whose id equals the DTO id. Options keeps
     * modifierGroupsMap entries whose id appears among the DTO options, in list order; list [a, b]
     * with DTO option ids a and c gives [a].
     */
    fun ModifierGroupDTO?.toDetail(
        items: List<ModifierGroup?>?,
        modifierGroupsMap: List<Option?>?,
        desiredNutritions: Map<String, NutritionType?>
    ): ModifierGroupItem {
        // One id shared by the item and all of its nested mappings
        val itemId = UUID.randomUUID().toString()
        return ModifierGroupItem(
            id = itemId,
            modifierGroup = items?.firstOrNull { modifierGroup -> modifierGroup?.id == this?.id },
            max = this?.max,
            min = this?.min,
            options = modifierGroupsMap?.filter { option ->
                this?.options?.any { it.id == option?.id } == true
            }?.filterNotNull(),
            optionItems = this?.options?.map {
                // Every option gets its own mutable copy of modifierGroupsMap, or null when that
                // list is null.
                buildDocument(it, items, modifierGroupsMap?.toMutableList(), itemId)
            }?.toMutableList(),
            defaultOptions = this?.defaultOptions?.map {
                // The generated item id is passed in the culture parameter, so default options
                // share it with the item and its documents.
                toModifierGroup(
                    it,
                    options = modifierGroupsMap,
                    desiredNutritions = desiredNutritions,
                    culture = itemId
                )
            }?.toList(),
        )
    }

    /**
     * The group is picked by comparing the range label with group ids. toDtoSku writes the group
     * id back into label, so a round trip restores the group when it is still in items.
     */
    fun QuantityRange?.toSkuWithOption(items: List<ModifierGroup?>?) = ModifierGroupItem(
        id = this?.id ?: "empty_id",
        modifierGroup = items?.firstOrNull { it?.id == this?.label },
        max = this?.maxQuantity,
        min = this?.minQuantity,
        options = null,
        optionItems = null,
        defaultOptions = null,
    )

    fun ModifierGroupItem?.toDtoSku() = QuantityRange(
        id = this?.id ?: "empty_id",
        label = this?.modifierGroup?.id,
        minQuantity = this?.min,
        maxQuantity = this?.max
    )

    /**
     * Each options map value goes through toProduct with the given culture, and null results are
     * dropped; displayName is always null.
     */
    fun ModifierGroupItemDTO?.toCollection(culture: String?) = OptionCategory(
        id = this?.id ?: "empty_id",
        displayName = null,
        invisible = this?.invisible,
        culture = culture,
        options = this?.options?.mapNotNull { toProduct(it.value, culture) },
        translations = this?.translations?.mapNotNull { PlaceMapper.mapDto(it) },
    )
}
