/*
 * Links an option id to a list of modifier groups, both optional.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class OptionDTO(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("modifierGroups")
        val modifierGroups: List<ModifierGroupDTO>? = null
)
