/*
 * For one numeric build type, nutrient amounts as fixed floats or min-max ranges.
 */
package app.menu.model

data class OptionBuildType(
    val buildTypeId: Int,
    val nutrition: Map<String, Float>?,
    val nutritionRange: Map<String, NutritionRange>?,
) : java.io.Serializable
