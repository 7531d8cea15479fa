/*
 * Holds a product's display text and images for one culture. Every field defaults to null, so
 * callers can supply any subset of them.
 */
package app.menu.order

import app.loyalty.model.TorrentFile
import java.io.Serializable

data class Translation(
    val culture: String? = null,
    val displayName: String? = null,
    private val imageUrl: String? = null,
    private val images: List<TorrentFile>? = null,
    private val productDescription: String? = null
) : Serializable
