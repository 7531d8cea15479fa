/*
 * Holds the price, item id, description, portion and counts of one modifier item as parsed by
 * Gson.
 */
package app.order.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so instances can pass through Java object serialization.
 */
data class ModifierItemDetail(
    @SerializedName("price")
    val price: Double?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("portion")
    val portion: Double?,
    @SerializedName("unitCount")
    val unitCount: Int?,
    @SerializedName("quantity")
    val quantity: Int?
): Serializable
