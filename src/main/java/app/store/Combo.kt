/*
 * A bundled combo with its price and items. It is Serializable because OrderItem and
 * OrderDetailsItem hold it.
 */
package app.store

import app.order.dto.OrderDetailsItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * imageUrl has no SerializedName, so Gson reads the key "imageUrl".
 */
data class Combo(
    @SerializedName("comboId")
    val comboId: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("bundledPrice")
    val bundledPrice: Double?,
    @SerializedName("items")
    val items: List<OrderDetailsItem>?,
    val imageUrl: String?
): Serializable
