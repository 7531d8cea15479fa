/*
 * Gson model for one term; id, title and body are nullable, and Gson leaves any missing key null.
 */
package com.gallavex.promotions.terms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermsCondition(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?
) : Serializable
