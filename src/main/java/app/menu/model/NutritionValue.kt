/*
 * Amount of one nutrient, linked to a parent by its type name and id.
 */
package app.menu.model

class NutritionValue(
    val id: String,
    val nutrition: NutritionType?,
    val value: Double?,
    val parentType: String?,
    val parentId: String?,
)
