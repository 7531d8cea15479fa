/*
 * Holds a product family with its images, categories, build types and concrete product variants.
 * It also carries UI state for the chosen build type and variant. Equality rests on id alone, so
 * instances that differ only in culture or selection compare equal.
 */
package app.menu.model

import app.loyalty.model.TorrentFile
import java.io.Serializable

class MasterProduct(
        val id: String,
        var categories: List<Category>?,
        val displayName: String?,
        val culture: String?,
        val thumbImage: TorrentFile?,
        val mainImage: TorrentFile?,
        val altImage: TorrentFile?,
        val productDescription: String?,
        var buildTypes: List<Localization>?,
        var products: List<MenuProduct>?,
        var selectedBuildType: Localization?,
        var selectedProduct: MenuProduct?,
        var prevSelectedProduct: MenuProduct? = null,
        var unavailable: Boolean = false,
        val customizable: Boolean? = false,
        var partiallyUnavailable: Boolean = false,
        var currency: String?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MasterProduct

        // Unlike Category, culture is ignored here, so a hashed set keeps one entry per id across
        // languages.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Prints every constructor property, and nested lists print through their elements' own
     * toString.
     */
    override fun toString(): String {
        return "MasterProduct(id=$id, categories=$categories, displayName=$displayName, culture=$culture, thumbImage=$thumbImage, mainImage=$mainImage, altImage=$altImage, productDescription=$productDescription, buildTypes=$buildTypes, products=$products, selectedBuildType=$selectedBuildType, selectedProduct=$selectedProduct, prevSelectedProduct=$prevSelectedProduct, unavailable=$unavailable, customizable=$customizable, partiallyUnavailable=$partiallyUnavailable, currency=$currency)"
    }
}
