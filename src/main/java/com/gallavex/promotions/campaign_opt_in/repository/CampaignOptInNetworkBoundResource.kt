/*
 * Records which campaigns the user has joined and enrols through the service when needed. Joined
 * codes live in one string set in the key-value store. loadFromDb and shouldFetch read that set,
 * and fetchRequest calls the service. mapResponse turns any success into the campaign code, and
 * saveResult adds that code to the set.
 */
package com.gallavex.promotions.campaign_opt_in.repository

import app.model2.BaseResponse
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.promotions.campaign_opt_in.network.CampaignOptInService
import org.json.JSONObject
import retrofit2.HttpException

class CampaignOptInNetworkBoundResource constructor(
    private val campaignOptInService: CampaignOptInService,
    private val sharedPreferencesUtils: KeyValueStore,
    private val cmsCampaignCode: String
) : NetworkBoundResource<String, BaseResponse>() {

    /**
     * Outcome code in an HTTP error body that is treated as a successful enrolment.
     */
    private val frequencyCapKey = "FREQ_CAMPAIGN_CP:CAMP_ENROL:10"

    /**
     * Returns the code itself when it is stored, else null; e.g. set {A, B} with code B gives B.
     */
    override suspend fun loadFromDb(): String? {
        return sharedPreferencesUtils.getStringSet("OPTED_IN_CAMPAIGNS_KEY")
            ?.find { it == cmsCampaignCode }
    }

    override suspend fun fetchRequest(): BaseResponse {
        return try {
            campaignOptInService.optIntoCampaign(cmsCampaignCode)
        } catch (ex: Exception) {
            if (ex is HttpException) {

                val errorString = ex.response()?.errorBody()?.string()
                // A missing or blank error body becomes "{}", which has no outComeCode, so the
                // original exception is rethrown.
                val json = JSONObject(errorString?.takeIf { it.isNotBlank() } ?: "{}")

                // the frequency cap outcome means the user is already enrolled
                if (json.has("outComeCode")) {
                    return when (json.getString("outComeCode")) {
                        // Only this outcome becomes a synthetic 200 success; any other outcome
                        // code rethrows.
                        frequencyCapKey -> BaseResponse("200", "Success")
                        else -> throw ex
                    }
                }
            }

            throw ex
        }
    }

    /**
     * Fetches whenever the code is not in the stored set, so an already-joined campaign skips the
     * network call.
     */
    override fun shouldFetch(data: String?): Boolean {
        return data == null || // data is null when user hasn't opted in yet
            sharedPreferencesUtils.getStringSet("OPTED_IN_CAMPAIGNS_KEY")
                ?.firstOrNull { it == cmsCampaignCode } == null
    }

    override fun mapResponse(response: BaseResponse): String {
        return cmsCampaignCode
    }

    /**
     * Null is ignored; the set is copied before adding, and a duplicate code leaves it unchanged.
     */
    override suspend fun saveResult(item: String?) {
        item?.let {
            val currentOptInCampaigns = sharedPreferencesUtils.getStringSet("OPTED_IN_CAMPAIGNS_KEY")?.toMutableSet()
                ?: mutableSetOf()
            currentOptInCampaigns.add(it)
            sharedPreferencesUtils.putStringSet2("OPTED_IN_CAMPAIGNS_KEY", currentOptInCampaigns)
        }
    }
}
