/*
 * Models a modifier group entry parsed by Gson: its translations plus its options keyed by string.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "option" fills options, and an explicit JSON null replaces the empty defaults.
 */
data class ModifierGroupItemDTO(

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("invisible")
        val invisible: Boolean? = null,

        @SerializedName("translations")
        val translations: List<TranslationDTO>? = emptyList(),

        @SerializedName("option")
        val options: Map<String, OptionItemDTO>? = emptyMap()
)
