/*
 * Declares the suspend account calls used by the repositories: card validation, fetchAccount with
 * a member id and registration, and member details, which may be null.
 */
package com.gallavex.repository.account

import app.model2.BaseResponse
import app.api.dto.MemberDTO
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationDTO
import app.api.dto.RegistrationValidationDTO

interface AccountService {
    suspend fun validateCard(validation: RegistrationValidationDTO): OutcomeDTO

    suspend fun fetchAccount(memberId: String?, registration: RegistrationDTO?): BaseResponse

    suspend fun getUserDetails(memberId: String?): MemberDTO?
}
