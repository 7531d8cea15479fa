/*
 * Fetches home-screen content with suspend calls: one home setting for a country and language, and
 * that country's learn-more entries.
 */
package com.gallavex.newhome.data.network.api

import com.gallavex.newhome.data.network.response.HomeDTO
import com.gallavex.newhome.domain.model.LearnMoreCountry

interface NewHomeNetworkService {
    suspend fun getHomeContent(
        countryAbbr: String,
        languageAbbr: String
    ): HomeDTO

    suspend fun getLearnMoreContent(countryAbbr: String): List<LearnMoreCountry>
}
