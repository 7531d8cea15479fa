/*
 * Turns a URL, and for POST a JSON object, into HttpRequest instances and logs each one at debug
 * level. Each call copies the shared headers map, so headers added for one request never leak into
 * the builder or into later requests. PostRequest calls back into its builder to log and serialize
 * the JSON body while it is being constructed.
 */
package lorrovia.http.request

import feedback.util.Logger
import org.json.JSONObject

/**
 * Builds HTTP requests for the internal HTTP client.
 * POST requests carry a JSON body with JSON content headers.
 */
internal class RequestBuilder {

    private val methodOverrideHeader = "X-HTTP-Method-Override"
    private val acceptHeader = "Accept"
    private val contentTypeHeader = "Content-Type"
    private val jsonMimeType = "application/json"
    private val jsonContentType = "application/json; charset=utf-8"

    /**
     * Base headers copied into every request; this class never writes to it, so each request
     * starts with only the headers its own method sets.
     */
    private val headers = HashMap<String, String>()

    private fun logAndSerialize(method: String, url: String, body: JSONObject): String {
        val log = "$method $url\n$body"
        Logger.logDebug(log)
        return body.toString()
    }

    internal fun get(url: String): HttpRequest {
        Logger.logDebug("GET $url")
        val requestHeaders = HashMap(headers)

        return GetRequest(
            url = url, headers = requestHeaders
        )
    }

    internal fun post(url: String, body: JSONObject): HttpRequest {
        Logger.logDebug("POST $url")
        val requestHeaders = HashMap(headers)

        // Replaces any same-named base header, so POST always sends and accepts JSON.
        requestHeaders[contentTypeHeader] = jsonContentType
        requestHeaders[acceptHeader] = jsonMimeType

        return PostRequest(
            url = url, headers = requestHeaders, builder = this, body = body
        )
    }

    internal class GetRequest(
        override val url: String,
        override val headers: HashMap<String, String>,
    ) : HttpRequest {
        override val method = HttpMethod.GET.name
        override val body: String? = null
    }

    internal class PostRequest(
        override val url: String,
        override val headers: HashMap<String, String>,
        builder: RequestBuilder,
        body: JSONObject
    ) : HttpRequest {
        override val method = HttpMethod.POST.name
        /**
         * Serialized once at construction; later changes to the passed JSONObject do not alter
         * body.
         */
        override val body = builder.logAndSerialize(
            method,
            url,
            body
        )
    }
}
