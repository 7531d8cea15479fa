/*
 * Update notice read by Gson, with an image, a button title and a final-update flag.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * androidVersion fills version and playStoreID fills appId; all properties are mutable and default
 * to null.
 */
data class UpdateData(
    @SerializedName("androidVersion")
    var version: Int? = null,
    @SerializedName("imageURL")
    var imageUrl: String? = null,
    @SerializedName("ctaTitle")
    var ctaTitle: String? = null,
    @SerializedName("playStoreID")
    var appId: String? = null,
    @SerializedName("finalUpdate")
    var finalUpdate: Boolean? = null

)
