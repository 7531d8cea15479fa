/*
 * Gson-mapped entry naming an unavailable item and its availableDate string, both nullable.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class UnavailableItemDTO (

    @SerializedName("availableDate")
    val availableDate: String? = null,

    @SerializedName("unavailableItem")
    val unavailableItem: String? = null
)
