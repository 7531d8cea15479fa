/*
 * Contract for enrolling in a campaign and checking locally whether the user has joined it.
 */
package com.gallavex.promotions.campaign_opt_in.repository

import app.payment.resource.Resource

interface CampaignOptInRepository {

    suspend fun optIn(cmsCampaignCode: String): Resource<String>

    fun isOptedIn(cmsCampaignCode: String): Boolean
}
