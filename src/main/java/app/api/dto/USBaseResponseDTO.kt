/*
 * Holds a common response with a code, message, detail and retry flag. Only code is public.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class USBaseResponseDTO(
  @SerializedName("code") val code : String? = null,
  @SerializedName("message") private val message : String? = null,
  @SerializedName("detail") private val detail : String? = null,
  @SerializedName("retry") private val retry : Boolean? = null
)
