/*
 * Describes one payment method with its supported currencies and wallets.
 */
package app.payment.dto

data class PaymentMethodDTO(val paymentMethod: String?,
                            val currencies: List<String>?,
                            val wallets: List<String>?)
