/*
 * Response data handed to ResponseListener callbacks; statusCode may be null.
 */
package lorrovia.http.request

interface HttpResponse {
    val statusCode: Int?
    val headers: Map<String, String>
    val body: String
    val errorMessage: String
}
