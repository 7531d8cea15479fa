/*
 * Turns each OrderData update into a negative promotion-discount string in the result LiveData, or
 * null when no discount applies.
 */
package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.order.dto.OrderData

internal class DiscountObserver(private val result: MediatorLiveData<String?>,
                                private val viewModel: PaymentViewModel) : Observer<OrderData> {
    override fun onChanged(it: OrderData?) {
        // A missing or 0.0 promotion amount yields null, so the text is cleared. Otherwise the
        // result is "-", then the currency (dropped when preOrder or its currency is null), then
        // decimalFormat's rendering.
        result.value = it?.validatedOrder?.totals?.discounts?.promotionAmount?.takeIf { it != 0.0 }?.let { discountValue ->
            val currency = it?.preOrder?.currency ?: ""
            "-${currency}${viewModel.decimalFormat.format(discountValue)}"
        }
    }
}
