/*
 * Gson-mapped wrapper for the unavailableItems JSON list of UnavailableItemDTO entries.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class UnavailableItemsDTO (

    @SerializedName("unavailableItems")
    var unavailableItems: List<UnavailableItemDTO>? = null
)
