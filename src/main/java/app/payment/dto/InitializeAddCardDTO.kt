/*
 * Request body for adding a card, with preset abort, failure and success URLs. These defaults
 * apply only when an argument is omitted; passing null gives null.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class InitializeAddCardDTO(@SerializedName("abortUrl") val abortUrl: String? = "https://shop.example/abort/RO-99801123",
                                @SerializedName("failedUrl") val failedUrl: String? = "https://shop.example/failure/RO-99801123",
                                @SerializedName("successUrl") val successUrl: String? = "https://shop.example/success/RO-99801124")
