/*
 * Maps a card form error read by Gson, with the JSON key names held as constants.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class CardFormErrorDTO(@SerializedName(BEHAVIOR) val behavior: String?,
                            @SerializedName(DETAILS) val errorDetail: String?,
                            @SerializedName(NAME) val errorName: String?) {
    /**
     * These are compile-time constants, so the SerializedName annotations above can use them.
     */
    companion object {
        const val BEHAVIOR = "Behavior"
        const val DETAILS = "ErrorDetail"
        const val NAME = "ErrorName"
    }
}
