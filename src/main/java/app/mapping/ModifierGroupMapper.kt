/*
 * Maps default option DTOs to DefaultOption objects carrying nutrition line items. It also
 * converts DefaultOption to and from the stored OptionChoice, where the chosen option's id travels
 * in title and isDefaultChangeable travels in available.
 */
package app.mapping

import app.mapping.LineItemMapper.createLineItem
import app.menu.model.DefaultOption
import app.menu.model.NutritionType
import app.menu.model.Option
import app.product.modifiers.OptionChoice
import menu.dto.DefaultOptionDTO
import java.util.UUID

object ModifierGroupMapper {

    fun toModifierGroup(
        defaultOptionDto: DefaultOptionDTO?,
        options: List<Option?>?,
        desiredNutritions: Map<String, NutritionType?>,
        culture: String?,
    ): DefaultOption {
        // Every call draws a new random id, so mapping the same DTO twice gives different ids.
        return DefaultOption(
            id = UUID.randomUUID().toString(),
            option = options?.firstOrNull { it?.id == defaultOptionDto?.id },
            nutrition = desiredNutritions.map { (key, nutrition) ->
                val newLineItem = createLineItem(
                    nutrition,
                    defaultOptionDto?.nutrition
                        ?.firstOrNull { it.nutritionFactId == key }
                        ?.value,
                    "modifier_group_item",
                    culture,
                    UUID.randomUUID().toString(),
                )
                return@map newLineItem
            }.toList(),
            isDefaultChangeable = defaultOptionDto?.isDefaultChangeable,
        )
    }

    fun OptionChoice?.fromStoredGroup(options: List<Option?>?): DefaultOption = DefaultOption(
        id = this?.id ?: "empty_id",
        option = options?.firstOrNull { it?.id == this?.title },
        nutrition = null,
        isDefaultChangeable = this?.available,
    )

    /**
     * description stores the language argument, not text from the option.
     */
    fun DefaultOption?.toStoredGroup(language: String?): OptionChoice = OptionChoice(
        id = this?.id ?: "empty_id",
        title = this?.option?.id,
        available = this?.isDefaultChangeable,
        description = language
    )
}
