/*
 * One line of an order's details as Gson reads it: the item, quantity, prices and amounts,
 * upcharge, custom name, modifiers and an optional combo.
 */
package app.order.dto

import app.menu.order.Choice
import app.store.Combo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderDetailsItem(
    @SerializedName("description")
    val description: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("quantity")
    val quantity: Int? = 1,
    @SerializedName("price")
    val price: Double?=null,
    @SerializedName("totalStartAmount")
    val totalStartAmount: Double? = null,
    @SerializedName("totalEndAmount")
    val totalEndAmount: Double? = null,
    @SerializedName("upcharge")
    val upCharge: Double?,
    @SerializedName("startAmount")
    val startAmount: Double? = null,
    @SerializedName("endAmount")
    val endAmount: Double? = null,
    @SerializedName("taxablePrice")
    val taxablePrice: Double?=null,
    @SerializedName("digitalCertificatePaidAmount")
    val digitalCertificatePaidAmount: Double?=null,
    @SerializedName("orderItemCustomName")
    val orderItemCustomName: String?=null,
    @SerializedName("modifiers")
    val modifiers: List<ModifierItemDetail>,
    @SerializedName("combo")
    val combo: Combo? = null,
    val choice: Choice? = null
): Serializable
