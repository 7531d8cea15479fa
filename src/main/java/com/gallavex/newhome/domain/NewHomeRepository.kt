/*
 * Declares the data source for the home screen, returning learn-more content and a setup for a
 * member and order flow, each wrapped in Resource.
 */
package com.gallavex.newhome.domain

import app.loyalty.Member
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import app.payment.resource.Resource
import com.gallavex.newhome.domain.model.HomeSetup
import com.gallavex.newhome.domain.model.LearnMoreCountry

interface NewHomeRepository {

    suspend fun getLearnMoreContent(): Resource<LearnMoreCountry>

    suspend fun getHomeSetup(
        member: Member?,
        flow: MobileOrderFlow,
    ): Resource<HomeSetup>
}
