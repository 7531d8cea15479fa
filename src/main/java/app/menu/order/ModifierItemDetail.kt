/*
 * Records one modifier's price, item id, description, portion, unit count and quantity, all
 * nullable and private.
 */
package app.menu.order

import java.io.Serializable

data class ModifierItemDetail(
    private var price: Double?,
    private var itemId: String?,
    private var description: String?,
    private var portion: Double?,
    private var unitCount: Int?,
    private var quantity: Int?
): Serializable
