package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * This class holds the translated texts and images for one culture
 */
data class TranslationDTO (
    @SerializedName("culture")
    val culture: String? = null,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("images")
    val images: List<MenuImageDTO>? = null,

    @SerializedName("productDescription")
    val productDescription: String? = null
)
