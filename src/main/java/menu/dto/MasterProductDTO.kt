/*
 * Groups a master product's id with its categories and translations; each stays null when absent
 * from the JSON.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class MasterProductDTO(
    @SerializedName("categories") val categories: List<CategoryDTO>? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("translations") val translations: List<TranslationDTO>? = null
)
