/*
 * Holds one build type's id, its nutrition values by key and its nutrition ranges.
 */
package menu.dto

data class BuildTypeDTO(
    val buildTypeId: String? = null,
    val nutrition: Map<String, Float>? = null,
    val nutritionRange: Map<String, NutritionRangeDTO>? = null
)
