/*
 * Publishes the order total combined with the discount amount and formatted with the order
 * currency, but only while a nonzero discount exists.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.order.dto.OrderData

class CartDiscountTotalObserver(private val output: MediatorLiveData<String?>, private val viewModel: CartViewModel) : Observer<OrderData> {

    override fun onChanged(orderData: OrderData?) {
        val discount = orderData?.validatedOrder?.totals?.discounts?.amount
        // A missing total counts as 0.0, so an absent total with a discount of 3.0 shows the
        // formatted 3.0.
        val total = orderData?.validatedOrder?.totals?.total ?: 0.0

        // A null output hides this label whenever the discount is null or exactly 0.0.
        output.value = if(discount != null && discount != 0.0) {
            "${orderData?.preOrder?.currency}" + viewModel.priceFormat.format(total + discount)
        } else null
    }
}
