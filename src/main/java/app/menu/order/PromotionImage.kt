/*
 * Holds one promotion image URL, tagged with a media channel id and a media type id.
 */
package app.menu.order

import java.io.Serializable

data class PromotionImage(
    val imageUrl: String?,
    val mediaChannelId: Int,
    val mediaTypeId: Int
) : Serializable
