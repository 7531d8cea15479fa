/*
 * Describes an uploaded image's metadata as read from JSON by Gson, with value equality, hashing
 * and a string form covering all twelve fields. Every property is a read-only val with a default.
 * Gson fills the properties by reflection, so the defaults remain only for keys the JSON lacks.
 */
package app.content.dto

import com.google.gson.annotations.SerializedName

class Image {
    @SerializedName("created_at")
    val createdAt: String? = null

    @SerializedName("ext")
    val ext: String? = null

    @SerializedName("hash")
    val hash: String? = null

    @SerializedName("id")
    val id: Int = 0

    @SerializedName("mime")
    val mime: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("provider")
    val provider: String? = null

    /**
     * Typed Any?, so Gson stores whatever JSON value arrives: a string, a number as Double, or an
     * object as a map. Equality on this field then depends on that runtime type.
     */
    @SerializedName("public_id")
    val publicId: Any? = null

    @SerializedName("sha256")
    val sha256: String? = null

    /**
     * Kept as a string rather than a number, so comparisons and sorting on it are textual.
     */
    @SerializedName("size")
    val size: String? = null

    @SerializedName("updated_at")
    val updatedAt: String? = null

    @SerializedName("url")
    val url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Image) {
            // Compares all twelve fields, the same set hashCode mixes, which keeps equal images
            // hashing alike.
            return this.createdAt == other.createdAt && this.ext == other.ext && this.hash == other.hash && this.id == other.id && this.mime == other.mime && this.name == other.name && this.provider == other.provider && this.publicId == other.publicId && this.sha256 == other.sha256 && this.size == other.size && this.updatedAt == other.updatedAt && this.url == other.url
        }
        return false
    }

    override fun hashCode(): Int {
        // Each nullable field contributes 0 when null, through Kotlin's nullable hashCode, so a
        // sparse image still hashes without throwing.
        var result = createdAt.hashCode()
        result = 31 * result + ext.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + id
        result = 31 * result + mime.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + publicId.hashCode()
        result = 31 * result + sha256.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageDTO(createdAt=$createdAt, ext=$ext, hash=$hash, id=$id, mime=$mime, name=$name, provider=$provider, publicId=$publicId, sha256=$sha256, size=$size, updatedAt=$updatedAt, url=$url)"
    }


}
