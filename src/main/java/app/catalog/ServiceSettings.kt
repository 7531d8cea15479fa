package app.catalog

import com.google.gson.annotations.SerializedName

/**
 * Represents service settings including environment configuration
 */
class ServiceSettings(

    val id: Int?,

    @SerializedName("countryId")
    val countryId: Int?,

    @SerializedName("languageId")
    val languageId: Int?,

    @SerializedName("environment")
    val environment: String?,

    @SerializedName("eatIn")
    val eatIn: Boolean?,

    @SerializedName("PlasticBag")
    val plasticBag: Boolean?

)
