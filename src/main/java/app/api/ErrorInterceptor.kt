/*
 * Inspects every HTTP response in an OkHttp chain and, for status 400 or above, reports the
 * status, the request URL and any string fields parsed from the JSON body as an "API_error"
 * analytics event. The response is returned unchanged, so the body must be read without being
 * consumed. Any failure while reporting is logged and recorded rather than thrown.
 */
package app.api

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallavex.core.analytics.EventLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource

internal class ErrorInterceptor(
    private val gson: Gson,
    private val analyticsReceiver: EventLogger
) : Interceptor {

    companion object {
        private class MapTypeToken: TypeToken<Map<String, String>>()
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val resp = chain.proceed(chain.request())
        logErrorResponse(resp)
        return resp
    }

    fun logErrorResponse(response: Response) {
        try {
            if (response.code < 400) return
            val body: ResponseBody = response.body ?: return
            val source = body.source()
            // Loads the whole body into the source's buffer without consuming it; only a clone is
            // read below, so the original bytes stay for the caller.
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer

            if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                val clone = buffer.clone()
                val unzipped = Buffer()
                GzipSource(clone).use { unzipped.writeAll(it) }
                buffer = unzipped
            } else {
                buffer = buffer.clone()
            }

            val fields = try {
                gson.fromJson<Map<String, String?>>(buffer.readUtf8(), MapTypeToken().type)
            } catch (e: Exception) {
                emptyMap<String, String?>()
            }

            val trackingData = mutableListOf<Pair<String, Any?>>()
            trackingData.add("httpResponse" to response.code)
            trackingData.add("endPoint" to response.request.url.toString())
            // Body keys follow the two fixed pairs, so a body key named endPoint is added as a
            // second pair rather than replacing the first.
            trackingData.addAll(fields.entries.map { it.key to it.value })

            analyticsReceiver.trackEvent(
                "API_error",
                *trackingData.toTypedArray()
            )

        } catch (e: Exception) {
            Log.e("ErrorInterceptor", "Error handling error response", e)
            analyticsReceiver.recordException(e)
        }
    }

}
