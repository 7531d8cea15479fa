package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills updateData from the "force_update" key; it stays null when that key is absent.
 */
data class AppVersionDTO(
    @SerializedName("force_update") val updateData: UpdateData? = null,
)
