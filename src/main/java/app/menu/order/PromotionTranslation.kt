/*
 * Holds a promotion's text and images for one culture. The private tiles list still counts in
 * equality.
 */
package app.menu.order

import java.io.Serializable

data class PromotionTranslation(
    val culture: String?,
    val displayDescription: String?,
    val displayName: String?,
    val imageUrl: String?,
    val images: List<PromotionImage>?,
    private val tiles: List<Any>?
) : Serializable
