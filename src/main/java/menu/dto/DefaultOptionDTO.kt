/*
 * Describes an option set by default in a group, with its own nutrition entries.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class DefaultOptionDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isDefaultChangeable")
    val isDefaultChangeable: Boolean? = true,
    @SerializedName("nutrition")
    val nutrition: List<OptionNutritionDTO>? = null,
)
