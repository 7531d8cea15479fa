/*
 * Builds NutritionType references from nutrition DTOs and moves them to and from ItemHeader
 * entities. toReference and toEntity mirror each other: culture maps to title, name maps to
 * subtitle, and displayName maps to imageUrl.
 */
package app.mapping

import app.menu.model.NutritionType
import app.product.modifiers.ItemHeader
import menu.dto.NutritionItemDTO

object ReferenceMapper {
    fun buildReference(
        nutrition: NutritionItemDTO?,
        region: String?,
        language: String?
    ): NutritionType {
        // Same format as ProductMapper2, so "EN" and "us" give "en-US".
        val culture = "${language?.lowercase()}-${region?.uppercase()}"
        return NutritionType(
            id = "${nutrition?.id}",
            name = nutrition?.name,
            culture = culture,
            displayName = nutrition
                ?.translations
                ?.firstOrNull { it.culture == culture }
                ?.displayName
        )
    }
    fun toReference(header: ItemHeader?): NutritionType {
        return NutritionType(
            id = "${header?.id}",
            name = header?.subtitle,
            culture = header?.title,
            displayName = header?.imageUrl
        )
    }
    fun toEntity(nutrition: NutritionType?): ItemHeader {
        return ItemHeader(
            id = nutrition?.id ?: "empty_id",
            title = nutrition?.culture,
            subtitle = nutrition?.name,
            imageUrl = nutrition?.displayName
        )

    }

}
