package com.gallavex.loyalty.sharecode.data

import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.loyalty.sharecode.data.mapper.ShareCodeMapper
import com.gallavex.loyalty.sharecode.data.dto.ShareCodeDTO
import com.gallavex.loyalty.sharecode.data.network.ShareCodeService
import com.gallavex.loyalty.sharecode.model.ShareCode

class ShareCodeNetworkResource(
    private val userId: String,
    private val shareCodeService: ShareCodeService
) : NetworkBoundResource<ShareCode, List<ShareCodeDTO>>() {

    /**
     * The cache is held only in memory by this instance and is lost with it.
     */
    private var cachedShareCode: ShareCode? = null


    /**
     * Always fetches, even when a cached code exists.
     */
    override fun shouldFetch(data: ShareCode?): Boolean {
       return true
    }

    override suspend fun fetchRequest(): List<ShareCodeDTO> {
        return shareCodeService.getPromoCodes(userId)
    }

    override suspend fun loadFromDb(): ShareCode? {
        return cachedShareCode
    }

    // Only the last code in the response is used
    override fun mapResponse(response: List<ShareCodeDTO>): ShareCode? {
       // An empty response maps to no share code, and a null code there maps
       // to null.
       return response.lastOrNull()?.let { ShareCodeMapper.toShareCode(it) }
    }

    override suspend fun saveResult(data: ShareCode?) {
        cachedShareCode = data
    }

}
