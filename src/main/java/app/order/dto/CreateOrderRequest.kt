/*
 * Holds the payload for creating an order: channel and source ids, delivery details, items,
 * payments, totals, customer and meal location. Defaults fill in the channel, source, order type
 * and meal location, the last from MealType.TOGO.
 */
package app.order.dto

import com.google.gson.annotations.Expose

data class CreateOrderRequest(
	@Expose val channelInboundProviderId: String? = "freshdeli",
	@Expose val channelOutboundDeliveryProviderId: String?  = "freshdeli",
	val deliveryDetails: DeliveryDetails? = null,
	val expectedReadyTime: String?,
	val orderInstructions: String?,
	val items: List<OrderItem?>?,
	val locationId: String?,
	val orderId: String?,
	val orderSourceType: String? = "freshdeli_mobile_app_android",
	val orderType: String? = "individual",
	val payments: List<PaymentDTO?>?,
	val totals: TotalsDTO?,
	val customer: CreateOrderCustomer?,
	val receiptShortNumber: String?,
	@Expose val mealLocation: String? = MealType.TOGO.meal

)
