/*
 * Builds an order's status line: a space and a bullet, followed by the text that viewModel.params
 * holds for a key chosen from the status. "rejected" and "failed" share one key, as do "voided"
 * and "void". Any unlisted or null status falls back to the completed key.
 */
package com.gallavex.remote_order.order.summary

class OrderStatusMessages {
    companion object {

        fun getStatusMessage(orderStatus: String?, viewModel: OrderSummaryViewModel): String {
            return " \u2022 ${viewModel.params?.get(
                    when(orderStatus) {
                        "completed" -> "mobileOrderOrderCompleted"
                        "cancelled" -> "mobileOrderCancelledByYou"
                        "cancelled_pending" -> "mobileOrderCancelRequested"
                        "rejected" -> "mobileOrderOrderRejected"
                        "voided" -> "mobileOrderCanelledByStore"
                        "failed" -> "mobileOrderOrderRejected"
                        "void" -> "mobileOrderCanelledByStore"
                        else -> "mobileOrderOrderCompleted"
                    }
            )}"
        }


    }
}
