/*
 * Reads the nullable redirect URL from a card form response.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class CardFormResponseDTO(@SerializedName("RedirectUrl") val redirectUrl: String?)
