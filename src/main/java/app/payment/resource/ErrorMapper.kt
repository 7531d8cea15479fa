/*
 * Turns a raw HTTP error body into a typed error object and returns null instead of throwing when
 * the text can't be read. parseOrderError maps the whole body through Gson to OrderError.
 * parseErrorBody reads three named keys with org.json and builds CardFormErrorDTO from whichever
 * keys are present. The two methods are independent and keep no state.
 */
package app.payment.resource

import android.util.Log
import app.order.dto.OrderError
import app.payment.dto.CardFormErrorDTO
import com.google.gson.Gson
import org.json.JSONObject

class ErrorMapper {
    fun parseOrderError(errorBody: String?): OrderError? {
        var orderError: OrderError? = null
        try {
            val gson = Gson()
            orderError = gson.fromJson(errorBody, OrderError::class.java)
            // A null result, or an object with neither outcomeMessage nor message, counts as no
            // order error, so a body like {"foo":1} yields null.
            if (orderError == null || (orderError.outcomeMessage == null && orderError.message == null)) {
                orderError = null
            }
        } catch (e: Exception) {
            // Malformed JSON is logged and swallowed, and orderError stays null because the
            // assignment never completed.
            Log.e("ErrorMapper", "getOrderError JSON parse exception", e)
        }

        return orderError
    }

    fun parseErrorBody(errorBody: String?): CardFormErrorDTO? {
        var cardFormErrorDTO: CardFormErrorDTO? = null
        try {
            // A body that isn't a JSON object throws here and lands in the outer catch, so the
            // result stays null.
            val jsonObject = JSONObject(errorBody)
            var name: String? = null
            try {
                // getString throws when the key is missing, so each key is read in its own try and
                // one absent field doesn't lose the others.
                name = jsonObject.getString("ErrorName")
            } catch (e: Throwable) {
                // Field absent; value stays null.
            }
            var behavior: String? = null
            try {
                behavior = jsonObject.getString("Behavior")
            } catch (e: Exception) {
                // Field absent; value stays null.
            }
            var errorDetail: String? = null
            try {
                errorDetail = jsonObject.getString("ErrorDetail")
            } catch (e: Exception) {
                // Field absent; value stays null.
            }
            // The DTO is built only when at least one key was found, so {} returns null. Arguments
            // go in behavior, detail, name order.
            if (name != null || behavior != null || errorDetail != null) {
                cardFormErrorDTO = CardFormErrorDTO(behavior, errorDetail, name)
            }
        } catch (e: Throwable) {
            // Parsing failed; result stays null.
        }
        return cardFormErrorDTO
    }
}
