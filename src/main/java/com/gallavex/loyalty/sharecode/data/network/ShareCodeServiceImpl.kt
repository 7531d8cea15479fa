/*
 * Forwards each promo code request straight to the Retrofit ShareCodeApi, adding no mapping or
 * error handling.
 */
package com.gallavex.loyalty.sharecode.data.network

import com.gallavex.loyalty.sharecode.data.dto.ShareCodeDTO

class ShareCodeServiceImpl(private val shareCodeApi: ShareCodeApi) :  ShareCodeService {
    override suspend fun getPromoCodes(auth: String): List<ShareCodeDTO> {
       return shareCodeApi.getPromoCodes(auth)
    }
}
