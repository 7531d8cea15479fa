/*
 * Feeds setup URLs through the network-bound resource base: cached member-group rows map to Url
 * models, the service is asked when that cache is empty or a refresh is forced, and fetched DTOs
 * are mapped and stored as entities.
 */
package app.connection.mapping.five

import app.mapper.UrlMapper
import app.model.Url
import com.gallavex.core.cms.data.network.response.urls.UrlDTO
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.setup.repository.network.api.AppSetupService
import com.gallavex.local.dao.MemberGroupDao

class UrlsNetworkBoundResource(
    private val appSetupService: AppSetupService,
    private val urlDao: MemberGroupDao,
    private val forceFetch: Boolean
) : NetworkBoundResource<List<Url>, List<UrlDTO>?>() {

    override suspend fun loadFromDb(): List<Url> {
        return urlDao.getMemberGroups().orEmpty().filterNotNull().map { UrlMapper.fromEntity(it) }
    }

    override fun shouldFetch(data: List<Url>?): Boolean = data.isNullOrEmpty() || forceFetch

    override suspend fun fetchRequest(): List<UrlDTO>? = appSetupService.getSetupUrls()

    override fun mapResponse(networkResponse: List<UrlDTO>?): List<Url> =
        networkResponse?.mapNotNull { item -> item?.let { UrlMapper.fromUrlDto(it) } } ?: emptyList()

    override suspend fun saveResult(data: List<Url>?) {
        urlDao.insertMemberGroups(data.orEmpty().map { UrlMapper.toEntity(it) })
    }
}
