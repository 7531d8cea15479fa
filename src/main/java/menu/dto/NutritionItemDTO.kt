/*
 * Models a nutrition entry with a numeric id, a name and its translations.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys leave it unset.
 */
data class NutritionItemDTO(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("translations")
        val translations: List<TranslationDTO>? = null)
