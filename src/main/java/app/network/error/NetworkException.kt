/*
 * A closed set of network failure types, each passing one text to Throwable as its message, so
 * callers can branch on the type.
 */
package app.network.error

import lorrovia.http.request.HttpRequest
import lorrovia.http.request.HttpResponse

internal sealed class NetworkException(val error: String) : Throwable(error) {

    class ClientError(error: String) : NetworkException(error)

    class MessageError(message: String) : NetworkException(message)

    /**
     * The message combines the response's error text, the request URL and the status code.
     */
    class RequestFailure(request: HttpRequest, response: HttpResponse) :
        NetworkException("${response.errorMessage}, request: ${request.url}, code: ${response.statusCode}")

    class ResponseError(error: String, val response: HttpResponse) : NetworkException(error)

    /**
     * Falls back to a generic text with the status code when the response has no error message.
     */
    class ServerError(val response: HttpResponse) : NetworkException(
        response.errorMessage ?: "Server error, code: ${response.statusCode}"
    )
}
