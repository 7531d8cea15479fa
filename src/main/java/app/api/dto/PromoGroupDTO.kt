/*
 * Maps one promo group entry from JSON via Gson; its start and end dates stay raw strings,
 * unparsed.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class PromoGroupDTO(
    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("groupId")
    val groupId: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("startDate")
    val startDate: String? = null
)
