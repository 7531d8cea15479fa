/*
 * Holds one discount: certificate, promotion and plain amounts, reward points required, and
 * promotion id. Items, modifiers and totals all use it, and @SerializedName fixes each JSON key
 * apart from the property names.
 */
package app.order.dto

import com.google.gson.annotations.SerializedName

data class Discount(
        @SerializedName("certificateAmount")
        val certificateAmount: Double?,
        @SerializedName("promotionAmount")
        val promotionAmount: Double?,
        @SerializedName("rewardsPointsRequired")
        val rewardsPointsRequired: Double?,
        @SerializedName("promotionId")
        val promotionId: Int?,
        @SerializedName("amount")
        val amount: Double?
)
