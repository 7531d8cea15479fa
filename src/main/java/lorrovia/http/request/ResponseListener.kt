package lorrovia.http.request

/**
 * Presents HTTP responses as an HttpResponse in a success or error callback
 */
interface ResponseListener {
    fun onSuccess(response: HttpResponse)
    /**
     * Errors are also delivered as HttpResponse, whose statusCode may be null.
     */
    fun onError(response: HttpResponse)
}
