/*
 * Implements AccountService by handing each call to RewardsApi. Its only logic replaces null
 * arguments with defaults: an empty string for ids and a default RegistrationDTO for the
 * registration, so those API parameters never receive null.
 */
package com.gallavex.repository.account

import app.api.RewardsApi
import app.model2.BaseResponse
import app.api.dto.MemberDTO
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationDTO
import app.api.dto.RegistrationValidationDTO

class AccountServiceImpl(
    private val accountApi: RewardsApi
) : AccountService {
    override suspend fun validateCard(validation: RegistrationValidationDTO): OutcomeDTO =
        accountApi.validate(validation)

    /**
     * fetchAccount maps to the API's register call with the same arguments.
     */
    override suspend fun fetchAccount(memberId: String?, registration: RegistrationDTO?): BaseResponse =
        accountApi.register(memberId.orEmpty(), registration ?: RegistrationDTO())

    /**
     * The nullable result is returned exactly as the API gives it.
     */
    override suspend fun getUserDetails(memberId: String?): MemberDTO? =
        accountApi.getMembers(memberId.orEmpty())
}
