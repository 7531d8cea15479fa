/*
 * Runs card validation through NetworkBoundResource without a database. The fetched outcome is
 * held in a field of this instance and read back by loadFromDb.
 */
package com.gallavex.repository.account.card

import com.gallavex.core.network.NetworkBoundResource
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationValidationDTO
import com.gallavex.repository.account.AccountService

class ValidateCardResource(
    private val validateCardRequest: RegistrationValidationDTO,
    private val accountService: AccountService
) : NetworkBoundResource<OutcomeDTO, OutcomeDTO>() {
    /**
     * Starts null and is set only by saveResult, so loadFromDb yields null until a result has been
     * saved.
     */
    private var cachedResponse: OutcomeDTO? = null

    override suspend fun fetchRequest(): OutcomeDTO =
        accountService.validateCard(validateCardRequest)

    override suspend fun loadFromDb(): OutcomeDTO? = cachedResponse

    override suspend fun saveResult(item: OutcomeDTO?) {
        cachedResponse = item
    }

    override fun mapResponse(response: OutcomeDTO): OutcomeDTO? = response

    override fun shouldFetch(data: OutcomeDTO?): Boolean = true
}
