/*
 * Result of resolving a country's base URL: found, failed, or offline.
 */
package app.connection.mapping.five

sealed class UrlResult {
    object NoConnection : UrlResult()
    data class Success(val baseUrl: String?) : UrlResult()
    data class Error(val errorCode: String? = null) : UrlResult()
}
