/*
 * Maps a token response from its snake_case JSON keys. The response holds either an access token
 * with its lifetimes or an error with a description and codes.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * expiresWhen has no annotation, so Gson uses the property name as its key. Because it is a var,
 * it can be filled in after parsing.
 */
data class USAuthResponseDTO(
  @SerializedName("expires_in") private val expiresInSeconds : Int? = null,
  @SerializedName("ext_expires_in") val extExpiresIn : Int? = null,
  @SerializedName("token_type") private val tokenType : String? = null,
  @SerializedName("access_token") val accessToken : String? = null,
  @SerializedName("error") val error : String? = null,
  @SerializedName("error_description") val errorDescription : String? = null,
  @SerializedName("error_codes") private val errorCodes : String? = null,

  var expiresWhen : String? = null
)
