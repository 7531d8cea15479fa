/*
 * Maps the request's method name to Volley's method constant and wraps the request and listener in
 * a VolleyRequest. Names are compared exactly with the five enum names, so a lower-case name or
 * any other method throws RequestConversionException.
 */
package lorrovia.http.request

import com.android.volley.Request

/**
 * Turns a request of the library into a request of the HTTP client's queue.
 */
internal class RequestAdapter {

    @Throws(RequestConversionException::class)
    fun adapt(request: HttpRequest, listener: ResponseListener): VolleyRequest {
        val method = when (request.method) {
            HttpMethod.GET.name -> Request.Method.GET
            HttpMethod.PUT.name -> Request.Method.PUT
            HttpMethod.PATCH.name -> Request.Method.PATCH
            HttpMethod.POST.name -> Request.Method.POST
            HttpMethod.DELETE.name -> Request.Method.DELETE
            else -> throw RequestConversionException("Unknown HTTP method ${request.method}")
        }
        return VolleyRequest(method, request, listener)
    }
}
