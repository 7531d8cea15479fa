/*
 * Describes a product as parsed by Gson: its identifiers, build name and type, modifier groups, a
 * nutrition map and a publish date.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and nutrition maps string keys to Double like
 * OptionItemDTO.nutritions. publishDate stays an unparsed string.
 */
data class ProductDTO(

        @SerializedName("buildName")
        val buildName: String? = null,

        @SerializedName("buildTypeId")
        val buildTypeId: String? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("masterProductId")
        val masterProductId: String? = null,

        @SerializedName("modifierGroups")
        val modifierGroups: List<ModifierGroupDTO>? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("nutrition")
        val nutrition: Map<String, Double>? = null,

        @SerializedName("publishDate")
        val publishDate: String? = null
)
