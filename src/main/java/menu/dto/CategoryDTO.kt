/*
 * Describes one menu category read from JSON: its id and name, a parent category id, a sort order,
 * a publish date kept as a string, and translations.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class CategoryDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("parentCategoryId") val parentCategoryId: String? = null,
    @SerializedName("publishDate") val publishDate: String? = null,
    @SerializedName("sortOrder") val sortOrder: Int? = null,
    @SerializedName("translations") val translations: List<TranslationDTO>? = null
)
