/*
 * Request data for starting a payment: amount, currency, description, card token, order and
 * terminal ids, and abort, failure and success URLs. Only the three URLs and paymentMethod have
 * defaults, so they alone may be omitted. Every other field must be given, though null is allowed.
 */
package app.payment.dto

data class InitializePaymentDTO(val abortUrl: String? = "http://shop.example/abort/RO-99801123",
                                val amount: Double?,
                                val currencyCode: String?,
                                val description: String?,
                                val cardToken: String?,
                                val failedUrl: String? = "http://shop.example/failure/RO-99801123",
                                val orderId: String?,
                                val successUrl: String? = "http://shop.example/success/RO-99801124",
                                val terminalId: String?,
                                val paymentMethod: Int? = null)
