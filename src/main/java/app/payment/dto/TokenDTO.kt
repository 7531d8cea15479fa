/*
 * Holds a single token, read or written under the key "token".
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class TokenDTO(@SerializedName("token") val token: String?)
