/*
 * Serializable nutrient descriptor where only id is non-null; equality is by identity.
 */
package app.menu.model

class NutritionType(
    val id: String,
    val name: String?,
    val culture: String?,
    val displayName: String?,
) : java.io.Serializable
