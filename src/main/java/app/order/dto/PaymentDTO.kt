/*
 * Describes one payment made during checkout, with string constants for the payment types and
 * issuers. When no value is passed, paymentAcquiredSource defaults to "mobile".
 */
package app.order.dto

/**
 * Model class for PaymentDTO during a order Checkout process.
 * Sample DTO {"paymentType":"debitcard","amount":6.99,"issuer":"mastercard","paymentAcquiredSource":"mobile"}
 */
data class PaymentDTO(
        val paymentType: String?,
        val amount: Double?,
        val issuer: String?,
        val paymentAcquiredSource: String? = "mobile",
        val cardAccountIdentifier: String?

) {
    /**
     * Holds the fixed strings for paymentType and issuer. PAYMENT_TYPE_PAYPAL and ISSUER_PAYPAL
     * share the value "paypal".
     */
    companion object {
        const val PAYMENT_TYPE_CARD = "debitcard"
        const val PAYMENT_TYPE_PAYPAL = "paypal"
        const val ISSUER_VISA = "visa"
        const val ISSUER_MASTERCARD = "mastercard"
        const val ISSUER_PAYPAL = "paypal"
        const val ISSUER_OTHER = "other"
    }
}
