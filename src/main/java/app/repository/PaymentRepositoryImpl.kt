/*
 * Implements OrderApi by passing each request to the injected PaymentRepository data source. Some
 * requests run through executeNetworkCall; the others wrap the call in an anonymous
 * NetworkResource, build it with the caller's canRetry predicate and expose the result as
 * LiveData. The class also saves a PaymentCards value and a LastUsedPaymentCard value as Gson JSON
 * strings in the KeyValueStore under fixed keys, and reads them back, giving null when parsing
 * throws. A third key holds an integer that is read with a default and cleared by clearSession.
 */
package app.repository

import app.catalog.AcceptedPayments
import app.model2.BaseResponse
import app.order.dto.CreateOrderRequest
import app.order.dto.CreateOrderResponse
import app.payment.dto.AuthorizePaymentDTO
import app.payment.dto.CardValues
import app.payment.dto.CardsResponseDTO
import app.payment.dto.InitializeAddCardDTO
import app.payment.dto.InitializePaymentDTO
import app.payment.dto.InitializePaymentResponseDTO
import app.card.model.LastUsedPaymentCard
import app.card.model.PaymentCards
import app.payment.datasource.PaymentRepository
import app.menu.repository.AcceptedPaymentsRepositoryFactory
import app.payment.resource.NetworkResource
import com.google.gson.Gson
import com.gallavex.core.network.executeNetworkCall
import com.gallavex.core.prefs.KeyValueStore
import org.koin.core.parameter.parametersOf
import okhttp3.MultipartBody

class PaymentRepositoryImpl(
    private val dataSource: PaymentRepository,
    private val acceptedPaymentsNBRFactory: AcceptedPaymentsRepositoryFactory,
    private val sharedPrefs: KeyValueStore
) : OrderApi {

    /**
     * Builds a multipart form for uploadDocument. Each null card field becomes an empty string, so
     * its part is still sent, and FromAjax is always the literal "true".
     */
    override suspend fun getOrderQuote(
        id: String,
        cardValues: CardValues,
        canRetry: () -> Boolean
    ) = executeNetworkCall { dataSource.uploadDocument(id, MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("RedirectUrl", cardValues.RedirectUrl?: "")
        .addFormDataPart("CardNumber", cardValues.CardNumber?: "")
        .addFormDataPart("ExpMonth", cardValues.ExpMonth?: "")
        .addFormDataPart("ExpYear", cardValues.ExpYear?: "")
        .addFormDataPart("VerificationCode", cardValues.VerificationCode?: "")
        .addFormDataPart("FromAjax", "true")
        .build()) }

    override suspend fun getPaymentInfo(id: String, canRetry: () -> Boolean) =
        object : NetworkResource<CardsResponseDTO>() {
            // createCall is the only override here, so getCart supplies the request while
            // build(canRetry) and asLiveData come from NetworkResource. The methods below that
            // return LiveData follow the same pattern, each with its own data-source call and
            // response type.
            override fun createCall() = dataSource.getCart(id)
        }.build(canRetry).asLiveData()

    /**
     * A null cart removes the key instead of storing a JSON null, so a later read finds no stored
     * string.
     */
    override fun setCartListener(cart: PaymentCards?) {
        if (cart == null) {
            sharedPrefs.remove(cartKey)
        } else {
            val json = Gson().toJson(cart)
            sharedPrefs.putString(cartKey, json)
        }
    }

    override suspend fun getOrderStatus(
        id: String,
        initializeAddCardDTO: InitializeAddCardDTO
    ) = executeNetworkCall { dataSource.updateSettings(id, initializeAddCardDTO) }

    /**
     * An absent key yields the empty default string. Gson then either returns null or throws, and
     * the catch turns malformed or mismatched JSON into null too, so callers must handle null.
     */
    override fun getCartSource(): PaymentCards? {
        return try {
            Gson().fromJson(
                sharedPrefs.getString(cartKey, ""),
                PaymentCards::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Mirrors setCartListener for the last-used card, under its own key.
     */
    override fun setOrderListener(order: LastUsedPaymentCard?) {
        if (order == null) {
            sharedPrefs.remove(orderKey)
        } else {
            val json = Gson().toJson(order)
            sharedPrefs.putString(orderKey, json)
        }
    }

    /**
     * Same read-and-parse rule as getCartSource: a missing or unparsable value gives null instead
     * of an exception.
     */
    override fun getOrderListener(): LastUsedPaymentCard? {
        val json = sharedPrefs.getString(orderKey, "")
        return try {
            Gson().fromJson(json, LastUsedPaymentCard::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun cancelOrder(
        id: String,
        avatar: String,
        canRetry: () -> Boolean
    ) =  executeNetworkCall { dataSource.updateAvatar(id, avatar) }

    /**
     * Returns -3 whenever the key is absent, for example right after clearSession has removed it.
     */
    override fun getRetryCount(): Int = sharedPrefs.getInt(retryKey, -3)

    override suspend fun placeOrder(
        id: String,
        dto: InitializePaymentDTO,
        canRetry: () -> Boolean
    ) = object : NetworkResource<InitializePaymentResponseDTO>() {
        override fun createCall() = dataSource.getReceipts(id, dto)
    }.build(canRetry).asLiveData()

    override suspend fun getDeliveryOptions(
        id: String,
        dto: CreateOrderRequest,
        canRetry: () -> Boolean
    ) = object : NetworkResource<CreateOrderResponse>() {
        override fun createCall() = dataSource.payWithCard(id, dto)
    }.build(canRetry).asLiveData()

    override suspend fun modifyOrder(
        id: String,
        cardId: String,
        canRetry: () -> Boolean
    ) = object : NetworkResource<CardsResponseDTO>() {
        override fun createCall() = dataSource.getTransactions(id, cardId)
    }.build(canRetry).asLiveData()

    override suspend fun getCouponResult(
        id: String,
        dto: AuthorizePaymentDTO,
        canRetry: () -> Boolean
    ) = object : NetworkResource<BaseResponse>() {
        override fun createCall() = dataSource.cancelInvoice(id, dto)
    }.build(canRetry).asLiveData()

    override suspend fun retryOrder(
        id: String,
        dto: InitializePaymentDTO,
        canRetry: () -> Boolean
    ) = object : NetworkResource<InitializePaymentResponseDTO>() {
        override fun createCall() = dataSource.getRefunds(id, dto)
    }.build(canRetry).asLiveData()

    override suspend fun applyCoupon(
        id: String,
        dto: AuthorizePaymentDTO,
        canRetry: () -> Boolean
    ) = object : NetworkResource<BaseResponse>() {
        override fun createCall() = dataSource.createInvoice(id, dto)
    }.build(canRetry).asLiveData()

    override suspend fun getCancelStatus(
        id: String,
        canRetry: () -> Boolean
    ) = object : NetworkResource<CardsResponseDTO>() {
        override fun createCall() = dataSource.getOrderStatus(id)
    }.build(canRetry).asLiveData()

    /**
     * parametersOf hands the integer id to the factory's create. If fetch returns null, the safe
     * call yields null; otherwise the response's data is returned.
     */
    override suspend fun getOrderById(id: Int): AcceptedPayments? {
        return acceptedPaymentsNBRFactory.create(parametersOf(id)).fetch()?.data
    }

    /**
     * Only the retry key is removed, so the saved cards and the last-used card stay stored.
     */
    override fun clearSession() {
        sharedPrefs.remove(retryKey)
    }

    /**
     * Each key is shared by a setter and getter pair. Changing a key's value would leave data
     * saved under the old key unreadable.
     */
    companion object {
        private const val cartKey = "user_payment_cards_v2"
        private const val orderKey = "last_used_card_v2"
        private const val retryKey = "PAYMENT_RESULT"
    }
}
