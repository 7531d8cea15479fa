/*
 * Maps a named URL record from snake_case and lowercase JSON keys onto camelCase properties, all
 * optional.
 */
package app.catalog

import com.google.gson.annotations.SerializedName

data class UrlEntity(
    @SerializedName("baseurl") val baseUrl: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("params") val queryParams: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("url") val url: String? = null
) {
    /**
     * Prints the JSON names baseurl and params in place of the property names baseUrl and
     * queryParams. The other labels stay as property names.
     */
    override fun toString(): String {
        return "UrlEntity(baseurl=$baseUrl, createdAt=$createdAt, description=$description, id=$id, name=$name" +
                ", params=$queryParams, updatedAt=$updatedAt, url=$url)"
    }
}
