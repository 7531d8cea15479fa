/*
 * Declares card validation that wraps the API outcome in a Resource carrying status and data.
 */
package com.gallavex.repository.account.card

import app.payment.resource.Resource
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationValidationDTO

interface CardValidator {
    suspend fun validateCard(validation: RegistrationValidationDTO): Resource<OutcomeDTO>
}
