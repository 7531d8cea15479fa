/*
 * Declares Retrofit calls for home-screen CMS content. Each call has an absolute URL, so the
 * client's base URL is not used. Country and language abbreviations go out as dotted query keys.
 */
package com.gallavex.newhome.data.network.api

import com.gallavex.newhome.data.network.response.HomeDTO
import com.gallavex.newhome.domain.model.LearnMoreCountry
import retrofit2.http.GET
import retrofit2.http.Query

internal interface NewHomeApi {
    /**
     * The endpoint answers with a list, while the service layer uses only its first element.
     */
    @GET("https://cms.example/masterhomesettings")
    suspend fun getHomeContent(
        @Query("mastercountries.abbr") countryAbbr: String,
        @Query("masterlanguages.abbr") languageAbbr: String
    ): List<HomeDTO>

    @GET("https://cms.example/masterlearnmores")
    suspend fun getLearnMoreContent(
        @Query("mastercountries.abbr") countryAbbr: String
    ): List<LearnMoreCountry>
}
