/*
 * Sits between callers and OrderApi for payment cards. The getters and setters pass straight
 * through to the repository. The suspend fetch and delete methods first get the current user id
 * from the token use case, then call the repository with that id and the recallStatus callback.
 * They return the resulting LiveData.
 */
package com.gallavex.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.resource.Resource
import app.payment.dto.CardsResponseDTO
import app.card.model.LastUsedPaymentCard
import app.card.model.PaymentCards

class PaymentUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    fun getCardCount() = paymentRepository.getRetryCount()

    fun getPreferredCard() = paymentRepository.getCartSource()

    fun setPreferredCard(cards: PaymentCards?) {
        paymentRepository.setCartListener(cards)
    }

    fun getSelectedCard() = paymentRepository.getOrderListener()

    fun setSelectedCard(card: LastUsedPaymentCard?) {
        paymentRepository.setOrderListener(card)
    }

    fun clearPaymentCache() = paymentRepository.clearSession()

    suspend fun fetchUserCards(
        recallStatus: () -> Boolean
    ): LiveData<Resource<CardsResponseDTO>> {
        // A null userId becomes an empty string, and the request is still made with it.
        val currentUserId = getAndRefreshTokenUseCase.invoke().userId.orEmpty()
        val resource = paymentRepository.getPaymentInfo(currentUserId, recallStatus)
        // The identity map returns a new LiveData that repeats the repository's values and only
        // receives them while it is observed.
        return Transformations.map(resource) { it }
    }

    suspend fun getLastUsedCard(
        recallStatus: () -> Boolean
    ): LiveData<Resource<CardsResponseDTO>> {
        val currentUserId = getAndRefreshTokenUseCase.invoke().userId.orEmpty()
        val resource = paymentRepository.getCancelStatus(currentUserId, recallStatus)
        return Transformations.map(resource) { it }
    }

    /**
     * Unlike the other suspend methods, this one looks up no user id.
     */
    suspend fun getCardById(id: Int) = paymentRepository.getOrderById(id)

    suspend fun deletePaymentCard(
        cardToken: String,
        recallStatus: () -> Boolean
    ): LiveData<Resource<CardsResponseDTO>> {
        val currentUserId = getAndRefreshTokenUseCase.invoke().userId.orEmpty()
        // The card token is sent together with the current user id.
        val resource = paymentRepository.modifyOrder(currentUserId, cardToken, recallStatus)
        return Transformations.map(resource) { it }
    }
}
