/*
 * Pairs each card type with an issuer key and a payment type string.
 */
package app.card.model

enum class PaymentCardType(
        val issuer: String,
        val paymentType: String
    ) {
        Paypal("paypal", "paypal"), Visa("visa", "debitcard"),
        Mastercard("mastercard", "debitcard"), Other("other", "debitcard")
}
