/*
 * Holds one country record read by Gson, binding each property to its JSON key through
 * @SerializedName.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave strings and flags null while id stays 0;
 * countryId is a key separate from id.
 */
data class CountryDTO2(
    @SerializedName("abbr")
    var abbr: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("countryId")
    var countryId: Int? = null,
    @SerializedName("environment")
    var environment: String? = null,
    @SerializedName("plasticVisibility")
    var plasticVisibility: Boolean? = null,
    @SerializedName("forRegistration")
    var forRegistration: Boolean? = null,
    @SerializedName("mobileCode")
    var mobileCode: String? = null
) {
    /**
     * Replaces the generated toString with the same ten fields, printed under the prefix
     * CountryDTO.
     */
    override fun toString(): String =
        "CountryDTO(abbr=$abbr, createdAt=$createdAt, id=$id, name=$name, updatedAt=$updatedAt, " +
            "countryId=$countryId, environment=$environment, plasticVisibility=$plasticVisibility, " +
            "forRegistration=$forRegistration, mobileCode=$mobileCode)"
}
