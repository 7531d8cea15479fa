/*
 * Contract for loading the share code asynchronously, wrapped in a Resource result.
 */
package com.gallavex.loyalty.sharecode

import app.payment.resource.Resource
import com.gallavex.loyalty.sharecode.model.ShareCode

interface ShareCodeFetcher {
    suspend fun fetchShareCode(): Resource<ShareCode>
}
