/*
 * Wraps the list of per-item prices read from the "items" JSON key.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * items stays null when that key is absent.
 */
data class StorePricesDTO(

    @SerializedName("items")
    val items: List<PriceItemDTO>? = null
)
