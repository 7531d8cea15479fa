/*
 * Declares Retrofit calls for order validation, payment-method lookup and order slot lookup, each
 * against an absolute URL; validation and slots exist both as Deferred and as suspend functions on
 * the same path.
 */
package app.api

import app.model.dto.locations.TimeSlots
import app.order.dto.OrderValidationDTO
import app.order.dto.OrderValidationResponseDTO
import app.payment.dto.PaymentMethodsResponseDTO
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    /*******
     *
     * Order Validate Request
     *
     *********/
    @POST("https://retail-service.example/order/validate")
    @Headers("Content-Type: application/json")
    fun validateOrderDeferred(@Body body: OrderValidationDTO?): Deferred<OrderValidationResponseDTO>

    /**
     * Suspend twin of validateOrderDeferred; a null body is rejected by Retrofit rather than
     * posted.
     */
    @POST("https://retail-service.example/order/validate")
    @Headers("Content-Type: application/json")
    suspend fun validateOrder(@Body body: OrderValidationDTO?): OrderValidationResponseDTO

    @GET("https://payments-service.example/lookup/payment-method")
    @Headers("Content-Type: application/json",
        "Accept: application/json"
        )
    /**
     * terminalId is an Int query value, so it is always sent.
     */
    fun getPaymentMethods(
        @Query("terminalId") terminalId: Int
    ): Deferred<PaymentMethodsResponseDTO>

    /*******
     *
     * Order Slots Request
     *
     *********/
    @GET("https://retail-service.example/order/slots/{locationId}")
    @Headers("Content-Type: application/json")
    fun getOrderSlotsDeferred(@Path("locationId") locationId: String?): Deferred<TimeSlots>

    /**
     * Suspend twin of getOrderSlotsDeferred; a null locationId path value is rejected before any
     * request is made.
     */
    @GET("https://retail-service.example/order/slots/{locationId}")
    @Headers("Content-Type: application/json")
    suspend fun getOrderSlots(@Path("locationId") locationId: String?): TimeSlots
}
