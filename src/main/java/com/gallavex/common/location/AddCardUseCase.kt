package com.gallavex.common.location

import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.dto.CardValues
import app.payment.dto.CardsResponseDTO
import app.payment.dto.InitializeAddCardDTO
import app.repository.OrderApi
import com.gallavex.core.network.HttpErrorBody
import app.payment.resource.Resource

/**
 * Handles the business logic for adding a payment card.
 * Coordinates with the repository and maps responses to result statuses.
 */
class AddCardUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    /**
     * status is private, so outside code reads only paymentCardAdded, yet equals, hashCode and
     * toString still include status.
     */
    data class AddCardResponseStatus(
        private val status: AddCardStatus,
        val paymentCardAdded: CardsResponseDTO?
    )

    enum class AddCardStatus {
        SUCCESS, FAILED,
        INIT_FAILED, POST_CARD_FAILED,
        ASSERT_ADD_CARD_FAILED, NO_CONNECTION,
        ABORT
    }

    /**
     * Compares against the URLs of a fresh InitializeAddCardDTO; the first matching branch wins,
     * and null or any other value gives FAILED.
     */
    private fun mapStatusFromString(value: String?): AddCardStatus {
        val addCardDTO = InitializeAddCardDTO()
        return when (value) {
            addCardDTO.abortUrl -> AddCardStatus.ABORT
            addCardDTO.failedUrl -> AddCardStatus.FAILED
            addCardDTO.successUrl -> AddCardStatus.SUCCESS
            else -> AddCardStatus.FAILED
        }
    }

    /**
     * Every call here passes status explicitly, so the FAILED default is not used.
     */
    private fun buildResponse(
        status: AddCardStatus = AddCardStatus.FAILED,
        type: Resource.Status,
        response: CardsResponseDTO?,
        error: Throwable? = null,
        httpError: HttpErrorBody? = null
    ): Resource<AddCardResponseStatus> {
        return Resource(
            type,
            AddCardResponseStatus(status, response),
            error, httpError
        )
    }

    /**
     * Executes the multi-step process of adding a card:
     * 1. Initialize the session (get token and redirect URL).
     * 2. Submit card data via web form.
     * 3. Confirm assignment to the account.
     */
    suspend fun addCard(
        cardValues: CardValues,
        isCancelled: () -> Boolean
    ): Resource<AddCardResponseStatus> {
        // Get the user's id token for authentication
        val tokenId = getAndRefreshTokenUseCase().userId.orEmpty()

        // Step 1 - Initialize add card session
        val initializeAddCardDTO = InitializeAddCardDTO()
        // Any non-SUCCESS result stops the flow with INIT_FAILED, carrying the repository's error
        // and HTTP error body.
        val initializeResponse = paymentRepository
            .getOrderStatus(tokenId, initializeAddCardDTO)
        if (initializeResponse.status != Resource.Status.SUCCESS) {
            // Failed to initialize the addition of a new card
            return buildResponse(
                AddCardStatus.INIT_FAILED, Resource.Status.ERROR,
                null, initializeResponse.error,
                initializeResponse.httpErrorBody
            )
        }

        // Parse token and redirect url
        val cardFormToken = initializeResponse.data?.token
        // Both values are null when data is null; they are passed on without a check.
        val redirectUrl = initializeResponse.data?.redirectUrl

        // Step 2 - Submit the card details via web form
        return postCardDetailsViaWebForm(
            cardValues, tokenId,
            cardFormToken, redirectUrl, isCancelled
        )
    }

    private suspend fun assignCardToAccount(
        tokenId: String,
        token: String?,
        isCancelled: () -> Boolean
    ): Resource<AddCardResponseStatus> {
        // Step 3 - Confirm the assignment of the card to the account
        val assertResponse = paymentRepository
            .cancelOrder(tokenId, token.orEmpty(), isCancelled)
        // Only a successful confirmation returns a card; the failure path always returns null
        // data.
        if (assertResponse.status == Resource.Status.SUCCESS) {
            // Successfully assigned the card to the account
            return buildResponse(
                AddCardStatus.SUCCESS, Resource.Status.SUCCESS,
                assertResponse.data
            )
        }
        // Failed to assign the card to the account
        return buildResponse(
            AddCardStatus.ASSERT_ADD_CARD_FAILED, Resource.Status.ERROR,
            null, assertResponse.error, assertResponse.httpErrorBody
        )
    }

    private suspend fun postCardDetailsViaWebForm(
        cardValues: CardValues,
        tokenId: String,
        token: String?,
        redirectUrl: String?,
        isCancelled: () -> Boolean
    ): Resource<AddCardResponseStatus> {
        // isCancelled is handed to the repository so the form submission can stop early.
        val submitCardFormResponse = paymentRepository
            .getOrderQuote(redirectUrl.orEmpty(), cardValues, isCancelled)

        // Check status from the response
        val status = mapStatusFromString(submitCardFormResponse.data?.redirectUrl)
        // Both the call and the redirect URL must report success; ABORT or FAILED from the mapping
        // still ends as POST_CARD_FAILED.
        return if (submitCardFormResponse.status == Resource.Status.SUCCESS &&
            status == AddCardStatus.SUCCESS
        ) {
            // Successfully submitted card details -> confirm assignment
            assignCardToAccount(
                tokenId, token, isCancelled
            )
        } else {
            // Failed to submit card details via the web form
            buildResponse(
                AddCardStatus.POST_CARD_FAILED, Resource.Status.ERROR, null,
                submitCardFormResponse.error, submitCardFormResponse.httpErrorBody
            )
        }
    }
}
