/*
 * Adapts a library request to a Volley request: URL, headers and body come from the wrapped
 * request, and every outcome reaches the listener as an Answer. Volley's error listener is null
 * because deliverError is overridden to call the listener.
 */
package lorrovia.http.request

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

/**
 * An [HttpRequest] on the HTTP client's queue: sends its headers and body, and hands the answer to the
 * [ResponseListener], errors included.
 */
internal class VolleyRequest(
    method: Int,
    private val request: HttpRequest,
    private val listener: ResponseListener
) : Request<HttpResponse>(method, request.url, null) {

    init {
        // Caching is off, so each send goes to the network.
        setShouldCache(false)
    }

    override fun getHeaders(): Map<String, String> = request.headers

    /**
     * The lookup is case-sensitive; without an exact Content-Type key, Volley's default content
     * type is used.
     */
    override fun getBodyContentType(): String = request.headers["Content-Type"] ?: super.getBodyContentType()

    override fun getBody(): ByteArray? = request.body?.toByteArray(Charsets.UTF_8)

    override fun parseNetworkResponse(response: NetworkResponse): Response<HttpResponse> =
        Response.success(Answer(response, ""), HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: HttpResponse) {
        listener.onSuccess(response)
    }

    override fun deliverError(error: VolleyError) {
        // An error with no network response gives a null status code and empty headers and body.
        listener.onError(Answer(error.networkResponse, error.message ?: error.toString()))
    }

    private class Answer(response: NetworkResponse?, override val errorMessage: String) : HttpResponse {
        override val statusCode: Int? = response?.statusCode
        override val headers: Map<String, String> = response?.headers.orEmpty()
        override val body: String = response?.data?.toString(Charsets.UTF_8).orEmpty()
    }
}
