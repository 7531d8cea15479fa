/*
 * Declares order and payment operations, mostly suspend calls keyed by a recipient or provider
 * string that also take a disposition lambda returning Boolean. Three of them, getOrderQuote,
 * getOrderStatus and cancelOrder, return a Resource directly, so the caller reads success or
 * failure at once instead of observing it. Plain getters and setters pair up by type:
 * setCartListener with getCartSource on PaymentCards, and setOrderListener with getOrderListener
 * on LastUsedPaymentCard. getOrderById suspends but returns a nullable model rather than a
 * Resource.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.card.model.LastUsedPaymentCard
import app.card.model.PaymentCards
import app.catalog.AcceptedPayments
import app.order.dto.CreateOrderRequest
import app.order.dto.CreateOrderResponse
import app.payment.dto.AuthorizePaymentDTO
import app.payment.dto.CardFormResponseDTO
import app.payment.dto.CardValues
import app.payment.dto.CardsResponseDTO
import app.payment.dto.InitializeAddCardDTO
import app.payment.dto.InitializePaymentDTO
import app.payment.dto.InitializePaymentResponseDTO
import app.payment.resource.Resource
import app.model2.BaseResponse

/**
 * Mixes two result styles. Some calls return LiveData of the Resource; others return the Resource
 * directly.
 */
interface OrderApi {
    fun clearSession()
    /**
     * Returns a nullable plain value with no Resource wrapper, so a caller cannot tell failure
     * apart from absence through this signature.
     */
    suspend fun getOrderById(orderId: Int): AcceptedPayments?
    fun getRetryCount(): Int
    /**
     * Returns the Resource directly, not through LiveData.
     */
    suspend fun getOrderQuote(
        providerId: String,
        itemId: CardValues,
        disposition: () -> Boolean
    ): Resource<CardFormResponseDTO>

    suspend fun applyCoupon(
        recipient: String,
        amount: AuthorizePaymentDTO,
        disposition: () -> Boolean
    ): LiveData<Resource<BaseResponse>>

    suspend fun modifyOrder(
        recipient: String,
        reference: String,
        disposition: () -> Boolean
    ): LiveData<Resource<CardsResponseDTO>>

    suspend fun getDeliveryOptions(
        recipient: String,
        amount: CreateOrderRequest,
        disposition: () -> Boolean
    ): LiveData<Resource<CreateOrderResponse>>

    fun setCartListener(source: PaymentCards?)
    suspend fun getCouponResult(
        recipient: String,
        amount: AuthorizePaymentDTO,
        disposition: () -> Boolean
    ): LiveData<Resource<BaseResponse>>

    /**
     * Unlike the calls around it, this one takes no disposition lambda, and it returns the
     * Resource directly rather than LiveData.
     */
    suspend fun getOrderStatus(
        recipient: String,
        amount: InitializeAddCardDTO,
    ): Resource<InitializePaymentResponseDTO>

    suspend fun retryOrder(
        recipient: String,
        amount: InitializePaymentDTO,
        disposition: () -> Boolean
    ): LiveData<Resource<InitializePaymentResponseDTO>>

    suspend fun getPaymentInfo(
        recipient: String,
        disposition: () -> Boolean
    ): LiveData<Resource<CardsResponseDTO>>

    suspend fun getCancelStatus(
        recipient: String,
        disposition: () -> Boolean
    ): LiveData<Resource<CardsResponseDTO>>

    suspend fun placeOrder(
        recipient: String,
        amount: InitializePaymentDTO,
        disposition: () -> Boolean
    ): LiveData<Resource<InitializePaymentResponseDTO>>

    /**
     * Returns the same nullable PaymentCards type that setCartListener accepts.
     */
    fun getCartSource(): PaymentCards?
    fun setOrderListener(source:LastUsedPaymentCard?)
    /**
     * Returns the same nullable LastUsedPaymentCard type that setOrderListener accepts.
     */
    fun getOrderListener(): LastUsedPaymentCard?
    suspend fun cancelOrder(
        recipient: String,
        amount: String,
        disposition: () -> Boolean
    ): Resource<CardsResponseDTO>

}
