/*
 * Contract for enrolling the user in a campaign by its campaign code.
 */
package com.gallavex.promotions.campaign_opt_in.network

import app.model2.BaseResponse

interface CampaignOptInService {

    suspend fun optIntoCampaign(cmsCampaignCode: String): BaseResponse
}
