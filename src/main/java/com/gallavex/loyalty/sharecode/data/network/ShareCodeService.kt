/*
 * Abstraction over fetching promo code DTOs, given the value used for authorization.
 */
package com.gallavex.loyalty.sharecode.data.network

import com.gallavex.loyalty.sharecode.data.dto.ShareCodeDTO

interface ShareCodeService {
    suspend fun getPromoCodes(auth: String) :List<ShareCodeDTO>
}
