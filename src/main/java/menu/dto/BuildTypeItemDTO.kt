/*
 * Carries a build type's id, name and translations, read from JSON under the same key names.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class BuildTypeItemDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("translations") val translations: List<TranslationDTO>? = null
)
