/*
 * Carries a nullable save-card flag and card token for authorizing a payment.
 */
package app.payment.dto

data class AuthorizePaymentDTO(val saveCard: Int?, val token: String?)
