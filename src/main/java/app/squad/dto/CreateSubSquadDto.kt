package app.squad.dto

import com.google.gson.annotations.SerializedName

/**
 * Contains the Request Body of API call to CREATE a new Sub Squad for the customer
 */
data class CreateSubSquadDto(
    @SerializedName("note")
    val note: String? = null,

    @SerializedName("groupName")
    val groupName: String? = null
)
