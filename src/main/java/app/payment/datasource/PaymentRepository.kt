/*
 * Routes card and payment calls to MainApi, and sends only the payment-method lookup to OrderApi.
 * Each method returns the API's Deferred or suspends where marked. Auth tokens pass through
 * unchanged except in payWithCard, which puts "Bearer " in front, so a null auth there becomes
 * "Bearer null".
 */
package app.payment.datasource

import app.api.MainApi
import app.api.OrderApi
import app.model2.BaseResponse
import app.order.dto.CreateOrderRequest
import app.order.dto.CreateOrderResponse
import app.payment.dto.AuthorizePaymentDTO
import app.payment.dto.CardFormResponseDTO
import app.payment.dto.CardsResponseDTO
import app.payment.dto.InitializeAddCardDTO
import app.payment.dto.InitializePaymentDTO
import app.payment.dto.InitializePaymentResponseDTO
import app.payment.dto.PaymentMethodsResponseDTO
import app.payment.dto.TokenDTO
import okhttp3.RequestBody
import kotlinx.coroutines.Deferred

class PaymentRepository(
    private val apiService: MainApi,
    private val orderService: OrderApi
) {
    /**
     * Sends an already-built RequestBody through postDynamic, so serializing it is the caller's
     * job. A null body is forwarded as it is.
     */
    suspend fun uploadDocument(token: String?, authorizePaymentDTO: RequestBody?): CardFormResponseDTO
    { return apiService.postDynamic(token, authorizePaymentDTO)
    }

    /**
     * Wraps the raw token string in a TokenDTO here, so callers pass plain text. The id travels as
     * a separate argument.
     */
    suspend fun updateAvatar(id: String?, tokenDTO: String?): CardsResponseDTO
    { return apiService.assertStoredCard(id, TokenDTO(tokenDTO))
    }

    fun createInvoice(auth: String?, authorizePaymentDTO: AuthorizePaymentDTO?): Deferred<BaseResponse>
    {
        return apiService.authorizeOtherPayment(auth, authorizePaymentDTO)
    }

    /**
     * Takes the same arguments as createInvoice, but calls authorizeTransaction instead of
     * authorizeOtherPayment.
     */
    fun cancelInvoice(auth: String?, authorizePaymentDTO: AuthorizePaymentDTO?): Deferred<BaseResponse>
    {
        return apiService.authorizeTransaction(auth, authorizePaymentDTO)
    }

    fun getCart(auth: String?): Deferred<CardsResponseDTO>
    { return apiService.getStoredCards(auth)
    }

    fun payWithCard(auth: String?, createOrderRequest: CreateOrderRequest?): Deferred<CreateOrderResponse>
    {
        return apiService.createOrder("Bearer $auth", createOrderRequest)
    }

    /**
     * Forwards auth and id to deleteStoredCard and returns its CardsResponseDTO.
     */
    fun getTransactions(auth: String?, id: String?): Deferred<CardsResponseDTO>
    { return apiService.deleteStoredCard(auth, id)
    }

    fun getPaymentMethod(id: Int): Deferred<PaymentMethodsResponseDTO>
    { return orderService.getPaymentMethods(id)
    }

    suspend fun updateSettings(
        userToken: String?,
        initializeAddCardDTO: InitializeAddCardDTO?
    ): InitializePaymentResponseDTO
    {
        return apiService.initializeStoredCard(userToken, initializeAddCardDTO)
    }

    fun getReceipts(auth: String?, updateiou: InitializePaymentDTO?): Deferred<InitializePaymentResponseDTO>
    { return apiService.initializeOtherPayment(auth, updateiou)
    }

    /**
     * Mirrors getReceipts, but calls initializeTransaction rather than initializeOtherPayment.
     */
    fun getRefunds(auth: String?, updateiou: InitializePaymentDTO?): Deferred<InitializePaymentResponseDTO>
    {
        return apiService.initializeTransaction(auth, updateiou)
    }

    fun getOrderStatus(auth: String?): Deferred<CardsResponseDTO>
    { return apiService.getStoredCardsLastUse(auth)
    }
}
