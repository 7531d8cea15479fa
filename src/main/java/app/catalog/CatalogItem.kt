package app.catalog

import com.google.gson.annotations.SerializedName

/**
 * Represents a single product item from the items list
 */

class CatalogItem
    (
    val sku: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    val position: Int?,
    val imageUrl: String?,
    val available: Boolean?,
    val visible: Boolean?,
    val category: String?
)
