/*
 * Describes a menu category that can nest under a parent. Equality is keyed on id and culture, so
 * the same category in two languages stays distinct.
 */
package app.menu.model

import app.loyalty.model.TorrentFile
import java.io.Serializable

class Category(
        val id: String,
        val name: String?,
        val parentCategory: Category?,
        val publishDate: String?,
        val sortOrder: Int?,
        val displayName: String?,
        val categoryImage: TorrentFile?,
        val culture: String?
) : Serializable {
    /**
     * Name, images and the mutable selected flag are left out, so toggling selection never changes
     * equality or the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Category

        if (id != other.id) return false
        if (culture != other.culture) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (culture?.hashCode() ?: 0)
        return result
    }

    var selected: Boolean = false
}
