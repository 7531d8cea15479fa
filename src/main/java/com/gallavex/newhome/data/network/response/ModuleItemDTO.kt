/*
 * Sealed family of module list entries; ModuleDTODeserializer chooses the subclass from the module
 * type, since Gson cannot pick one itself.
 */
package com.gallavex.newhome.data.network.response

import com.google.gson.annotations.SerializedName

sealed class ModuleItemDTO {
    data class RewardsItem(
        @SerializedName("id") val id: Int,
        @SerializedName("threshold") val threshold: String,
        @SerializedName("iconUrl") val iconUrl: String,
        @SerializedName("description") val description: String
    ) : ModuleItemDTO()

    /**
     * JSON keys image and deeplink map to imageUrl and deeplinkUrl.
     */
    data class DeliverPartnerItem(
        @SerializedName("id") val id: Int,
        @SerializedName("image") val imageUrl: String,
        @SerializedName("deeplink") val deeplinkUrl: String,
        @SerializedName("description") val description: String
    ) : ModuleItemDTO()
}
