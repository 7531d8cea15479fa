/*
 * Enrols the user in a campaign by getting a token result and passing a value from it, with the
 * code, to the API.
 */
package com.gallavex.promotions.campaign_opt_in.network

import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.model2.BaseResponse

class CampaignOptInServiceImpl(
    private val campaignOptInApi: CampaignOptInApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase,
) : CampaignOptInService {

    override suspend fun optIntoCampaign(cmsCampaignCode: String): BaseResponse {
        // The value from getUserId on that result is what goes into the Authorization header.
        val authHeader = getAndRefreshTokenUseCase().getUserId()
        return campaignOptInApi.enrolCampaign(
            authHeader = authHeader,
            cmsCampaignCode = cmsCampaignCode
        )
    }
}
