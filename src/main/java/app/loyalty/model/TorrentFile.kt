/*
 * Describes a downloadable file by name, hash, URL and extension, and is Serializable so instances
 * can pass through Java serialization.
 */
package app.loyalty.model

import java.io.Serializable

class TorrentFile(
    val id: Int?,
    val name: String?,
    val hash: String?,
    val url: String?,
    val extension: String?,
    val ratio: Float?,
    val priority: Int,
    val updatedAt: String?
) : Serializable
