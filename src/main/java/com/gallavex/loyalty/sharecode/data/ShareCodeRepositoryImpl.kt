/*
 * Fetches the share code by reading the user id from the refreshed token, using an empty string
 * when it is null, and running a new ShareCodeNetworkResource on each call, whose result comes
 * back as a Resource.
 */
package com.gallavex.loyalty.sharecode.data

import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.resource.Resource
import com.gallavex.loyalty.sharecode.ShareCodeFetcher
import com.gallavex.loyalty.sharecode.data.network.ShareCodeService
import com.gallavex.loyalty.sharecode.model.ShareCode

class ShareCodeRepositoryImpl(
    private val shareCodeService: ShareCodeService,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase) :  ShareCodeFetcher {
    override suspend fun fetchShareCode(): Resource<ShareCode> {
       return ShareCodeNetworkResource(getAndRefreshTokenUseCase().userId.orEmpty(),shareCodeService).fetch()
    }
}
