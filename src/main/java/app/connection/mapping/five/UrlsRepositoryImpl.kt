/*
 * Resolves a base URL for a destination country by running a new network-bound URL fetch on each
 * call and reading its status. A success, and an offline answer that still carries cached rows,
 * both go through one lookup that matches entry names against a prefix built from the stored home
 * country. Errors keep the server's outcome code.
 */
package app.connection.mapping.five

import app.model.Url
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.setup.repository.network.api.AppSetupService
import com.gallavex.local.dao.MemberGroupDao

class UrlsRepositoryImpl(
    private val appSetupService: AppSetupService,
    private val urlDao: MemberGroupDao,
    private val sharedPreferencesUtils: KeyValueStore
) : UrlsRepository {

    override suspend fun getUrl(country: String, forceFetch: Boolean): UrlResult {
        return UrlsNetworkBoundResource(appSetupService, urlDao, forceFetch).fetch().let {
            when (it.status) {
                Resource.Status.SUCCESS -> pickUrlForCountry(it,country)
                Resource.Status.ERROR -> UrlResult.Error(it.httpErrorBody?.outcomeCode)
                Resource.Status.NO_CONNECTION -> if (it.data.isNullOrEmpty()) {
                    // we have no old data for this request
                    // Ask the caller what he wants to do
                    UrlResult.NoConnection
                } else {
                    // we have old data for this request
                    // Try to pick url we need
                    pickUrlForCountry(it,country)
                }
                // fetch() answers only with the three statuses above
                else -> UrlResult.Error()
            }
        }
    }

    override suspend fun fetchUrls(forceFetch: Boolean): Resource<List<Url>> {
        return UrlsNetworkBoundResource(appSetupService, urlDao, forceFetch).fetch()
    }

    private fun pickUrlForCountry(resource: Resource<List<Url>>,country: String): UrlResult {
        val currentCountry = sharedPreferencesUtils.getString(KEY_COUNTRY)?.uppercase()
        // The prefix is the stored country, a dash, then the argument. For example, stored "gb"
        // and argument "fr" give "GB-fr", which matches a name like "gb-FR-main" because case is
        // ignored, and the first match in list order wins.
        val baseUrl = resource.data?.find { (it.name ?: "").startsWith("$currentCountry-$country", ignoreCase = true) }?.baseUrl
        // A matching entry whose base URL is null or empty counts as a failure, not a success.
        return if (!baseUrl.isNullOrEmpty()) {
            UrlResult.Success(baseUrl)
        } else {
            UrlResult.Error()
        }
    }

    companion object {
        private const val KEY_COUNTRY = "country"
    }

}
