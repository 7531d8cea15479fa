/*
 * Describes how an order is delivered: instructions, method, quote id, address, charges and
 * dspDiscount. @SerializedName pins each JSON key, so renaming a property leaves the wire format
 * unchanged.
 */
package app.order.dto

import app.store.DeliveryAddress
import com.google.gson.annotations.SerializedName

data class DeliveryDetails(
    @SerializedName("deliveryInstructions")
    val deliveryInstructions: String? = null,
    @SerializedName("deliveryMethod")
    val deliveryMethod: String? = null,
    @SerializedName("quoteId")
    val quoteId: String? = null,
    @SerializedName("deliveryAddress")
    val deliveryAddress: DeliveryAddress? = null,
    @SerializedName("deliveryCharges")
    val deliveryCharges: List<*>? = emptyList<Any?>(),
    @SerializedName("dspDiscount")
    val dspDiscount: Double? = null
) {
    companion object {
        /**
         * The deliveryMethod value for pickup orders; being const, it is inlined wherever it is
         * used.
         */
        const val METHOD_PICKUP = "pickup"
    }
}
