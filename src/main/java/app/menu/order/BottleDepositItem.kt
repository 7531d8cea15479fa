/*
 * Holds one bottle deposit line with nullable name, description, base price, display price and
 * quantity.
 */
package app.menu.order

import java.io.Serializable

data class BottleDepositItem(
    val localId: String?,
    var name: String?,
    var description: String?,
    var basePrice: Double?,
    var displayPrice: String?,
    var quantity: Int?
) : Serializable
