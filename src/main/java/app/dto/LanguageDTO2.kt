/*
 * Holds one language record read by Gson, with each property bound to its JSON key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave the strings null and id at 0.
 */
data class LanguageDTO2(
    @SerializedName("abbr")
    var abbr: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
) {
    /**
     * Prints every field under the prefix LanguageDTO.
     */
    override fun toString(): String =
        "LanguageDTO(abbr=$abbr, createdAt=$createdAt, id=$id, name=$name, updatedAt=$updatedAt)"
}
