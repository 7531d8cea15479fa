/*
 * Gson-serialised wrapper for one optional email string, null by default.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class EmailDTO(
    @SerializedName("email")
    val email: String? = null
)
