/*
 * Read-only request shape; body is nullable for requests without payload.
 */
package lorrovia.http.request

interface HttpRequest {
    val url: String
    val method: String
    val headers: Map<String, String>
    val body: String?
}
