/*
 * Builds an AcceptedPayments record for one terminal from a payment-methods response.
 */
package app.mapper

import app.catalog.AcceptedPayments
import app.payment.dto.PaymentMethodsResponseDTO

object RequestMapper {
    fun toTrackingRequest(
        from: PaymentMethodsResponseDTO,
        terminalId: Int,
        timeProvider: () -> Long
    ): AcceptedPayments {
        // Entries whose paymentMethod is null are dropped, and a null list becomes empty, so [a,
        // null, b] gives [a, b]. timeProvider is called once per mapping.
        return AcceptedPayments(
            terminalId = terminalId,
            paymentMethods = from.paymentMethods?.mapNotNull { it.paymentMethod }.orEmpty(),
            modifiedAt = timeProvider()
        )
    }
}
