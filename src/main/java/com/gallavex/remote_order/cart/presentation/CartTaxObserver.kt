/*
 * On each order update, formats the order's total value, prefixed by its currency, into the tax
 * label.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.order.dto.OrderData

class CartTaxObserver(private val output: MediatorLiveData<String>, private val viewModel: CartViewModel) : Observer<OrderData> {

    override fun onChanged(orderData: OrderData?) {
        val value = orderData?.validatedOrder?.totals?.total ?: 0.0

        // orEmpty keeps a missing currency from adding any text, so null order data yields just
        // the formatted 0.0.
        output.value = orderData?.preOrder?.currency.orEmpty() + viewModel.priceFormat.format(value)
    }
}
