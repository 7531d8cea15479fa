/*
 * Describes a combo by id with an optional description, bundled price, image and item list.
 */
package app.menu.order

import java.io.Serializable

data class Combo(
    val comboId: String,
    val description: String?,
    private val bundledPrice: Double?,
    val imageUrl: String?,
    val items: List<OrderDetailsItem>?
): Serializable
