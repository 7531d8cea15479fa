/*
 * Contract for resolving a country's base URL and refreshing the cached URL list.
 */
package app.connection.mapping.five

import app.model.Url
import app.payment.resource.Resource

interface UrlsRepository {

    suspend fun getUrl(country: String, forceFetch: Boolean = false): UrlResult

    suspend fun fetchUrls(forceFetch: Boolean): Resource<List<Url>>
}
