/*
 * Implements AccountApi by handing each call to a newly built AccountFetcher.
 */
package app.account.fetch

import com.gallavex.repository.account.AccountService
import app.model2.BaseResponse
import app.api.dto.RegistrationDTO
import app.payment.resource.Resource

class AccountApiImpl(
    private val accountService: AccountService
) : AccountApi {

    override suspend fun fetchAccount(
        sessionId: String?,
        params: RegistrationDTO?
    ): Resource<BaseResponse?> {
        // Fetchers are never reused, so no cached account carries over between calls.
        return AccountFetcher(sessionId, params, accountService).fetch()
    }
}
