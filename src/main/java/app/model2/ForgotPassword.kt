/*
 * Body of a forgotten-password request; login maps to the JSON key email.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ForgotPassword(
    @SerializedName("email")
    val login: String? = null
)
