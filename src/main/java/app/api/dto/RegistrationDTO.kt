/*
 * Models a registration request for Gson: personal details, card, password, contact channels and
 * interest flags. Every field is nullable, and Gson leaves null fields out of its output by
 * default.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * countryAbbr is marked Transient, and Gson skips transient fields, so it never appears in the
 * JSON. Only the var fields can be changed after the object is built, and the data class compares
 * all fields for equality.
 */
data class RegistrationDTO(
  @SerializedName("accessCode") private val accessCode : Int? = null,
  @SerializedName("birthDate") private val birthDate : String? = null,
  @SerializedName("card") private val card : Long? = null,
  @SerializedName("channelApp") var channelApp : Int? = null,
  @SerializedName("channelEmail") var channelEmail : Int? = null,
  @SerializedName("channelSMS") var channelSMS : Int? = null,
  @SerializedName("countryId") private val countryId : Int? = null,
  @SerializedName("email") val email : String? = null,
  @SerializedName("firstName") private val firstName : String? = null,
  @SerializedName("lastName") private val lastName : String? = null,
  @SerializedName("mobileCountryCode") var mobileCountryCode : String? = null,
  @SerializedName("mobile") var mobile : String? = null,
  @SerializedName("password") private val password : String? = null,
  @SerializedName("postcode") var postcode : String? = null,
  @SerializedName("promoCode") private val promoCode : String? = null,
  @SerializedName("typeCompetitions") var typeCompetitions : Int? = null,
  @SerializedName("typeNews") var typeNews : Int? = null,
  @SerializedName("typeOffer") var typeOffer : Int? = null,
  @Transient
  private val countryAbbr : String? = null,
)
