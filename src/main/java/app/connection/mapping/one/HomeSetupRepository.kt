package app.connection.mapping.one

import app.loyalty.Member
import app.repository.result.RepositoryResult
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import app.payment.resource.Resource
import com.gallavex.newhome.domain.model.HomeSetup
import com.gallavex.newhome.domain.model.LearnMoreCountry

/**
 * Loads learn-more countries and the home setup for a member and order flow.
 */
interface HomeSetupRepository {

    suspend fun getLearnMoreCountries(): RepositoryResult<LearnMoreCountry>

    suspend fun getHomeSetup(
        member: Member,
        flow: MobileOrderFlow,
    ): Resource<HomeSetup>
}
