/*
 * Models an order-validation request whose @Expose-marked fields hold items, location, timing and
 * channel data, several with defaults. Quantity and price totals are recomputed from items on
 * every read.
 */
package app.order.dto

import com.google.gson.annotations.Expose

data class OrderValidationDTO(

        @Expose
        var channelInboundProviderId: String? = "subway",
        @Expose
        var channelOutboundDeliveryProviderId: String? = "",
        @Expose
        var deliveryDetails: DeliveryDetails? = null,
        @Expose
        var expectedReadyTime: String?,
        @Expose
        var items: MutableList<OrderItem>?,
        @Expose
        var locationId: String?,
        @Expose
        var orderSourceType: String = "subway_mobile_app_android",
        @Expose
        var orderType: String? = "individual",
        @Expose
        var updateTime: String?,
        @Expose
        var currency: String? = "",
        @Expose
        var orderInstructions: String? = "",
        @Expose
        var mealLocation:String? = MealType.TOGO.meal,


        ) {
    private var totalCount: Int = 0
    private var totalPriceString: String = "0.00"
    private var totalPrice: Double? = 0.0


    /**
     * Get total quantity of items in an order.
     */
    val totalQuantity: Int get() {
        // Sums each item's quantity, counting a null quantity or a null list as 0; quantities 2
        // and null give 2.
        var total = 0
        items?.forEach {
            total += it.quantity ?: 0
        }
        return total

    }


    /**
     * Adds each item price (null as 0.0) times its quantity (null as 1, unlike totalQuantity),
     * plus each modifier price times that same quantity. For example, an item at 5.0 with quantity
     * 2 and one 0.5 modifier gives 10.0 + 1.0 = 11.0.
     */
    fun getTotalPrice(): Double? {
        var totalPrice: Double? = 0.0
        items?.forEach { item ->
            val orderItemPrice = item.price ?: 0.0
            val totalItemPrice = orderItemPrice.times(item.quantity ?: 1)
            // Once the total is null, the safe calls keep it null for all later items and
            // modifiers.
            totalPrice = totalPrice?.plus(totalItemPrice)
            item.modifiers?.forEach {
                val modifierItemPrice = it.price?.toDouble()
                // a modifier without a price leaves the total unknown
                totalPrice = if (modifierItemPrice != null) totalPrice?.plus(modifierItemPrice.times(item.quantity ?: 1)) else null
            }

        }
        return totalPrice
    }

}
