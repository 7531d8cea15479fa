package lorrovia.http.request

/**
 * Responsible for performing HTTP requests via the library's internal HTTP client
 */
interface RequestSender {
    /**
     * An implementation may drop a request without calling either listener callback.
     */
    fun send(request: HttpRequest, listener: ResponseListener)
}
