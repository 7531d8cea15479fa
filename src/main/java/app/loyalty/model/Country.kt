/*
 * Describes one country as parsed by Gson, including its mobile code and its registration and
 * plastic-visibility flags.
 */
package app.loyalty.model

import com.google.gson.annotations.SerializedName

/**
 * Only some properties carry SerializedName, each with a key equal to its own name, so under
 * Gson's default naming every field maps by property name.
 */
data class Country(
    val abbr: String?,
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("environment") val environment: String?,
        val countryId: Int?,
        val plasticVisibility: Boolean?,
        val forRegistration: Boolean?,
        @SerializedName("mobileCode") val mobileCode: String?
)
