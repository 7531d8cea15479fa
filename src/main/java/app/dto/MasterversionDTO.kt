/*
 * Holds a content version record in which the country and language appear only as Int ids.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The mastercountries and masterlanguages keys take the same names as the nested objects in
 * DetailedContentVersionDTO, but here an absent key leaves them at 0.
 */
data class MasterversionDTO(
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("device")
    var device: String? = null,
    @SerializedName("environment")
    var environment: String? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("mastercountries")
    var mastercountries: Int = 0,
    @SerializedName("masterlanguages")
    var masterlanguages: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("version")
    var version: String? = null
)
