package lorrovia.http.request

internal interface HttpResponse {
    /**
     * Nullable, so callers must handle a response without a status code.
     */
    val statusCode: Int?
    val headers: Map<String, String>
    val body: String
    val errorMessage: String
}
