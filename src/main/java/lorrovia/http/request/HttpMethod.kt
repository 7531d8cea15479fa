/*
 * Enumerates HTTP verbs; their names become each request's method string.
 */
package lorrovia.http.request

enum class HttpMethod {
    GET,
    PUT,
    PATCH,
    POST,
    DELETE,
}
