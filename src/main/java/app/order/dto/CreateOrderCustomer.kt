package app.order.dto

import com.google.gson.annotations.SerializedName

/**
 * The customer of an order, as the order service returns it.
 */
data class CreateOrderCustomer(
    @SerializedName("name")
    val name: String?
)
