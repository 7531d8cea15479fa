/*
 * Retrofit GET for the caller's promo code list, sending its argument as the Authorization header.
 */
package com.gallavex.loyalty.sharecode.data.network

import com.gallavex.loyalty.sharecode.data.dto.ShareCodeDTO
import retrofit2.http.GET
import retrofit2.http.Header

interface ShareCodeApi {
    @GET("https://loyalty-api.example/promoCode/me")
    suspend fun getPromoCodes(@Header("Authorization") auth:String):List<ShareCodeDTO>
}
