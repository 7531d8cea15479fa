/*
 * Carries four private, nullable registration fields, namely access code, card, email and promo
 * code, which Gson writes to or reads from JSON.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RegistrationValidationDTO(
  @SerializedName("accessCode") private val accessCode : Int? = null,
  @SerializedName("card") private val card : Long? = null,
  @SerializedName("email") private val email : String? = null,
  @SerializedName("promoCode") private val promoCode : String? = null
)
