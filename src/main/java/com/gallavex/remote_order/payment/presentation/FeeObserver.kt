/*
 * Writes the order's totalTax, prefixed by its currency, into the result LiveData whenever the
 * observed OrderData changes.
 */
package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.order.dto.OrderData

internal class FeeObserver(
    private val result: MediatorLiveData<String>,
    private val viewModel: PaymentViewModel
) : Observer<OrderData> {
    override fun onChanged(it: OrderData?) {
        // Missing totals format as 0.0 instead of clearing the text.
        val fee = it?.validatedOrder?.totals?.totalTax ?: 0.0
        val currency = it?.preOrder?.currency ?: ""
        result.value = "$currency${viewModel.decimalFormat.format(fee)}"
    }
}
