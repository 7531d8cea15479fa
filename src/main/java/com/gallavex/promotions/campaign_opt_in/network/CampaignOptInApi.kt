/*
 * Declares the Retrofit call that enrols the user in one campaign.
 */
package com.gallavex.promotions.campaign_opt_in.network

import app.model2.BaseResponse
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CampaignOptInApi {

    /**
     * Absolute URL, so any Retrofit base URL is ignored; the campaign code fills the path segment.
     */
    @POST("https://rewards.example/tx-sub/campaign/enrol/{cmsCampaignCode}")
    suspend fun enrolCampaign(
        @Header("Authorization") authHeader: String?,
        @Path("cmsCampaignCode") cmsCampaignCode: String
    ): BaseResponse
}
