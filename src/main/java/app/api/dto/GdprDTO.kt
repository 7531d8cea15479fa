/*
 * Gson-mapped GDPR consent settings: three contact channels (app, email, SMS) and three content
 * types (competitions, news, offers), each an optional Int.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class GdprDTO(
    @SerializedName("channelApp")
    val channelApp: Int? = null,
    @SerializedName("channelEmail")
    val channelEmail: Int? = null,
    @SerializedName("channelSMS")
    val channelSMS: Int? = null,
    @SerializedName("typeCompetitions")
    val typeCompetitions: Int? = null,
    @SerializedName("typeNews")
    val typeNews: Int? = null,
    @SerializedName("typeOffer")
    val typeOffer: Int? = null
)
