/*
 * Adapts the account service call to NetworkBoundResource by supplying its hooks. fetchRequest
 * passes the session and params through unchanged. saveResult keeps the reply in memory, and
 * loadFromDb returns it. shouldFetch returns true whatever data it is given.
 */
package app.account.fetch

import com.gallavex.repository.account.AccountService
import app.model2.BaseResponse
import app.api.dto.RegistrationDTO
import com.gallavex.core.network.NetworkBoundResource

class AccountFetcher(
    private val sessionId: String?,
    private val params: RegistrationDTO?,
    private val accountService: AccountService
) : NetworkBoundResource<BaseResponse?, BaseResponse?>() {

    /**
     * Starts null and lasts only as long as this fetcher instance.
     */
    private var cachedAccount: BaseResponse? = null

    override suspend fun loadFromDb(): BaseResponse? {
        return cachedAccount // No persistent caching
    }

    override fun shouldFetch(data: BaseResponse?): Boolean {
        return true // Always fetch fresh
    }

    override suspend fun fetchRequest(): BaseResponse {
        return accountService.fetchAccount(sessionId, params)
    }

    override suspend fun saveResult(item: BaseResponse?) {
        cachedAccount = item
    }

    override fun mapResponse(response: BaseResponse?): BaseResponse? {
        return response
    }
}
