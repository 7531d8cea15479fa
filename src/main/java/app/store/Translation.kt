/*
 * Localised text and images of a product for one culture, read by Gson; every property defaults to
 * null.
 */
package app.store

import app.content.dto.Image
import com.google.gson.annotations.SerializedName

/**
 * Separate from app.model2.Translation, which holds whole translation sets.
 */
data class Translation(
    @SerializedName("culture")
    val culture: String? = null,

    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("images")
    val images: List<Image>? = null,

    @SerializedName("productDescription")
    val productDescription: String? = null
)
