/*
 * Gson shape of one entry in the promo code list response; each SerializedName matches a JSON key,
 * numeric fields default to 0 and strings to null.
 */
package com.gallavex.loyalty.sharecode.data.dto

import com.google.gson.annotations.SerializedName

data class ShareCodeDTO(
    @SerializedName("promoCodeType")
    val promoCodeType :Int = 0,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("codeTypeName")
    val codeTypeName :String? = null,
    @SerializedName("appliedDate")
    val appliedDate : String? = null,
    @SerializedName("codeStatusId")
    val codeStatusId : Int = 0,
    @SerializedName("id")
    val id :Int = 0,
    @SerializedName("status")
    val status : String? = null

)
