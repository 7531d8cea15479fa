/*
 * Forwards to NewHomeApi. Home content is cut down from the returned list to its first element,
 * and learn-more content is passed through as is.
 */
package com.gallavex.newhome.data.network.api

import com.gallavex.newhome.data.network.response.HomeDTO
import com.gallavex.newhome.domain.model.LearnMoreCountry

internal class NewHomeNetworkServiceImpl(private val newHomeApi: NewHomeApi) : NewHomeNetworkService {
    /**
     * first() throws NoSuchElementException when the CMS returns an empty list, and the caller
     * receives that exception.
     */
    override suspend fun getHomeContent(countryAbbr: String, languageAbbr: String): HomeDTO =
        newHomeApi.getHomeContent(countryAbbr, languageAbbr).first()

    override suspend fun getLearnMoreContent(countryAbbr: String): List<LearnMoreCountry> =
        newHomeApi.getLearnMoreContent(countryAbbr)
}
