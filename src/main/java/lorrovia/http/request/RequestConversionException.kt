/*
 * Caught by RetryingRequestSender.send, which logs it and drops the request.
 */
package lorrovia.http.request

internal class RequestConversionException(error: String) : Throwable(error)
