/*
 * Gson model for a response holding a nullable array of terms.
 */
package com.gallavex.promotions.terms.model

import com.google.gson.annotations.SerializedName

data class TermsAndConditions(
    @SerializedName("termsAndConditions")
    val termsAndConditions: Array<TermsCondition>?
)
