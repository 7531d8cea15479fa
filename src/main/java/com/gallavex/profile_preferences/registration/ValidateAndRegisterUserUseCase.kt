/*
 * Checks registration details against the card validation service and, only when that call reports
 * success, builds the registration payload and submits it to the account API. `invoke` sends the
 * validation request first, then calls `registerUser`, which reads the stored country and access
 * token from `AppPreferences`. `registerUser` maps the details with `toNetworkRequest` and sends
 * them. Each network status becomes one `RegistrationResult`, so callers can tell a validation
 * failure from a registration failure.
 */
package com.gallavex.profile_preferences.registration

import app.api.dto.RegistrationDTO
import app.api.dto.RegistrationValidationDTO
import app.loyalty.model.Country
import app.repository.AppPreferences
import com.gallavex.repository.account.card.CardValidator
import app.account.fetch.AccountApi
import app.payment.resource.Resource as NetworkResponse
import com.gallavex.profile_preferences.model.RegisterDetails

// An operation to validate and register user in a single operation
class ValidateAndRegisterUserUseCase(
    private val userRepository: AppPreferences,
    private val registrationRepository: AccountApi,
    private val validateCardRepository: CardValidator
) {
    /**
     * Statuses other than SUCCESS or ERROR become `Unknown`; failures carry the outcome code and
     * message from the HTTP error body.
     */
    sealed class RegistrationResult {
        object Success : RegistrationResult()
        object Unknown : RegistrationResult()
        data class FailedValidation(val errorCode: String?, val outcomeMessage: String?) :
            RegistrationResult()

        data class FailedRegistration(val errorCode: String?, val outcomeMessage: String?) :
            RegistrationResult()
    }

    /**
     * Validates `RegisterDetails` (rewards card, access code, promo code)
     * and registers user on a success response from validation
     */
    suspend operator fun invoke(details: RegisterDetails): RegistrationResult {
        // Only the access code, rewards card, email and promo code are sent for validation; the
        // other fields are used only at registration.
        val validateAccountResponse = validateCardRepository.validateCard(
            RegistrationValidationDTO(
                accessCode = details.accessCode,
                card = details.rewardCard,
                email = details.email,
                promoCode = details.promoCode
            )
        )
        return when (validateAccountResponse.status) {
            NetworkResponse.Status.SUCCESS -> registerUser(details)
            // Code and message are null when the response carries no error body.
            NetworkResponse.Status.ERROR -> RegistrationResult.FailedValidation(validateAccountResponse.httpErrorBody?.outcomeCode, validateAccountResponse.httpErrorBody?.outcomeMessage)
            else -> RegistrationResult.Unknown
        }
    }
    /**
     * Registers User
     * Note: This does not perform validation itself!
     */
    private suspend fun registerUser(details: RegisterDetails): RegistrationResult {
        // The country may be null, and the mapping then passes null for both country id and
        // abbreviation.
        val country = userRepository.getUserInfo()
        val token = userRepository.getAccessToken()
        val payload = details.toNetworkRequest(country)
        val response = registrationRepository.fetchAccount(token, payload)
        return when (response.status) {
            NetworkResponse.Status.SUCCESS -> RegistrationResult.Success
            NetworkResponse.Status.ERROR -> RegistrationResult.FailedRegistration(response.httpErrorBody?.outcomeCode, response.httpErrorBody?.outcomeMessage)
            else -> RegistrationResult.Unknown
        }
    }

    /**
     * Arguments are positional, so their order must match the `RegistrationDTO` constructor.
     * `notificationChannel` fills three consecutive slots and `gdprAcceptance` three more. A birth
     * date "01/02/1990" becomes "01-02-1990".
     */
    fun RegisterDetails.toNetworkRequest(
        country: Country?
    ): RegistrationDTO {
        return RegistrationDTO(
            accessCode, birthDate?.replace("/", "-"), rewardCard,
            notificationChannel,
            notificationChannel,
            notificationChannel,
            country?.countryId, email,
            firstName, lastName, mobileCountryCode,
            mobileNumber, password, postCode, promoCode, gdprAcceptance, gdprAcceptance, gdprAcceptance, country?.abbr
        )
    }
}
