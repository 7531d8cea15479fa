/*
 * Validates a card by building a new ValidateCardResource for every call and running its fetch, so
 * no cached outcome is shared between calls.
 */
package com.gallavex.repository.account.card

import app.payment.resource.Resource
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationValidationDTO
import com.gallavex.repository.account.AccountService

class CardValidatorImpl(
    private val accountService: AccountService
) : CardValidator {
    override suspend fun validateCard(validation: RegistrationValidationDTO): Resource<OutcomeDTO> =
        ValidateCardResource(validation, accountService).fetch()
}
