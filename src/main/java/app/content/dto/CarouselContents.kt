/*
 * Holds one carousel entry read by Gson, pairing an optional MasterContent with an integer id, and
 * bases equality, hashing and the string form on both fields.
 */
package app.content.dto

import com.google.gson.annotations.SerializedName

class CarouselContents(
    @SerializedName("mastercontents")
    val mastercontents: MasterContent? = null,

    @SerializedName("id")
    val id: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CarouselContents) {
            return this.mastercontents == other.mastercontents && this.id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        // A null mastercontents hashes as 0 through Kotlin's nullable hashCode, so two equal
        // instances still hash alike.
        var result = mastercontents.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "CarouselContentsDTO(mastercontents=$mastercontents, id=$id)"
    }


}
