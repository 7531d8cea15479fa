/*
 * Groups the prices listed for one item id and its PLU value.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * The upper-case JSON key "PLU" is mapped onto the lower-case plu property.
 */
data class PriceItemDTO(

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("PLU")
        val plu: String? = null,

        @SerializedName("prices")
        val prices: List<PriceDTO>? = null
)
