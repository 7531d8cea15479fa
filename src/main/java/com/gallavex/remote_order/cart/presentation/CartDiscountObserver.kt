/*
 * Turns each order update into the cart's discount label, or null when no nonzero discount amount
 * is present.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.order.dto.OrderData

class CartDiscountObserver(private val output: MediatorLiveData<String?>, private val viewModel: CartViewModel) : Observer<OrderData> {

    override fun onChanged(orderData: OrderData?) {
        val discount = orderData?.validatedOrder?.totals?.discounts?.amount

        // A discount of exactly 0.0 is treated like a missing one and clears the label. Otherwise
        // the currency is prefixed with a minus sign, so an amount of 5.0 shows as "-" plus the
        // currency plus the formatted 5.0.
        output.value = if(discount != null && discount != 0.0) {
            "-${orderData?.preOrder?.currency}" + viewModel.priceFormat.format(discount)
        } else null
    }
}
