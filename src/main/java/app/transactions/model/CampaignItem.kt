/*
 * A named campaign entry with an Int value; missing keys stay null.
 */
package app.transactions.model

import com.google.gson.annotations.SerializedName

data class CampaignItem(
        @SerializedName("name") val name: String? = null,
        @SerializedName("value") val value: Int? = null
)
