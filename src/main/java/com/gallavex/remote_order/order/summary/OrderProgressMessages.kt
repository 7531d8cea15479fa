/*
 * Maps an order status to a translation key and returns the text that viewModel.params holds for
 * it, or null when params is null. "created" and "processing" choose the being-prepared key; any
 * other status, null included, chooses the confirmed key.
 */
package com.gallavex.remote_order.order.summary

class OrderProgressMessages {
    companion object {

        fun getProgressMessage(orderStatus: String?, viewModel: OrderSummaryViewModel): String? {
            return viewModel.params?.get(
                    when(orderStatus) {
                        "created" -> "mobileOrderOrderedBeingPrepared"
                        "processing" -> "mobileOrderOrderedBeingPrepared"
                        "accepted" -> "mobileOrderOrderConfirmed"
                        "submitted" -> "mobileOrderOrderConfirmed"
                        else -> "mobileOrderOrderConfirmed"
                    }
            )
        }
    }
}
