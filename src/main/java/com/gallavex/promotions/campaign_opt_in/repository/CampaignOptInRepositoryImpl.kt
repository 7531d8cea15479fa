/*
 * Enrols through a new network-bound resource on each call and answers opt-in checks from the same
 * stored set that resource writes.
 */
package com.gallavex.promotions.campaign_opt_in.repository

import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.promotions.campaign_opt_in.network.CampaignOptInService

class CampaignOptInRepositoryImpl(
    private val campaignOptInService: CampaignOptInService,
    private val sharedPreferencesUtils: KeyValueStore
) : CampaignOptInRepository {

    /**
     * A new resource per call binds it to this campaign code.
     */
    override suspend fun optIn(cmsCampaignCode: String): Resource<String> {
        return CampaignOptInNetworkBoundResource(
            campaignOptInService,
            sharedPreferencesUtils,
            cmsCampaignCode
        ).fetch()
    }

    /**
     * Reads only local storage, so true means an enrolment was saved; a missing set gives false.
     */
    override fun isOptedIn(cmsCampaignCode: String): Boolean {
        return sharedPreferencesUtils.getStringSet("OPTED_IN_CAMPAIGNS_KEY")
            ?.firstOrNull { it == cmsCampaignCode } != null
    }
}
