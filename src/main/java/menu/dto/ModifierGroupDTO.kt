/*
 * Holds one modifier group read from JSON: its default options, options, min and max counts, and
 * translations. As a plain class it gets no generated members, so equals, hashCode and toString
 * are written by hand over the same six properties. Two groups are equal only when every property
 * matches, and the hash is consistent with that.
 */
package menu.dto

import app.store.Translation
import com.google.gson.annotations.SerializedName

class ModifierGroupDTO {

    /**
     * Setters are private, so outside code can only read these values; Gson fills the backing
     * fields directly by reflection.
     */
    @SerializedName("defaultOptions")
    var defaultOptions: List<DefaultOptionDTO>? = null
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("max")
    var max: Int? = null
        private set

    @SerializedName("min")
    var min: Int? = null
        private set

    @SerializedName("options")
    var options: List<OptionDTO>? = null
        private set

    @SerializedName("translations")
    var translations: List<Translation>? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierGroupDTO) return false

        return defaultOptions == other.defaultOptions &&
                id == other.id &&
                max == other.max &&
                min == other.min &&
                translations == other.translations &&
                options == other.options
    }

    /**
     * Folds the six hashes with factor 31, counting null as 0. If only id is set, the result is
     * 31^4 times id's hash, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = defaultOptions?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (translations?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModifierGroupDTO(" +
                "defaultOptions=$defaultOptions, " +
                "id=$id, " +
                "max=$max, " +
                "min=$min, " +
                "translations=$translations, " +
                "options=$options" +
                ")"
    }


}
