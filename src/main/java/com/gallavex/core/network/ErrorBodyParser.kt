/*
 * Turns a raw error body string into an ErrorBodyDTO, returning null instead of throwing.
 */
package com.gallavex.core.network

import android.util.Log
import com.google.gson.Gson

class ErrorBodyParser {

    /**
     * Null input gives null from Gson; malformed JSON throws, which is logged and also yields
     * null.
     */
    fun parse(errBody: String?): ErrorBodyDTO? {
        return try {
            val errorDTO = Gson().fromJson(errBody, ErrorBodyDTO::class.java)
            Log.e(javaClass.simpleName, "Mapped network error: $errorDTO")
            errorDTO
        } catch (err: Throwable) {
            Log.e(ErrorBodyParser::class.java.simpleName, "Failed to deserialize error body", err)
            null
        }
    }
}
