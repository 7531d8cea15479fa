/*
 * Whenever the order changes, writes its subTotal, formatted and prefixed by the currency, to the
 * total label.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.order.dto.OrderData

class CartTotalObserver(private val output: MediatorLiveData<String>, private val viewModel: CartViewModel) : Observer<OrderData> {

    override fun onChanged(orderData: OrderData?) {
        val value = orderData?.validatedOrder?.totals?.subTotal ?: 0.0

        // A missing currency becomes an empty prefix, and a missing subTotal becomes 0.0.
        output.value = (orderData?.preOrder?.currency ?: "") + viewModel.priceFormat.format(value)
    }
}
