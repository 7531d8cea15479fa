/*
 * Holds one price amount with its pricing scheme, and both may be null.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class PriceDTO(

        @SerializedName("price")
        val price: Double? = null,

        @SerializedName("pricingScheme")
        val pricingScheme: String? = null
)
