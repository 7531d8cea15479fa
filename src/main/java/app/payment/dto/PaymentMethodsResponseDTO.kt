/*
 * Wraps a list of payment methods, which may be null.
 */
package app.payment.dto

data class PaymentMethodsResponseDTO(val paymentMethods: List<PaymentMethodDTO>?)
