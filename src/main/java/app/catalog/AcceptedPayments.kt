/*
 * Record of which payment methods a terminal accepts, with a modification timestamp.
 */
package app.catalog

data class AcceptedPayments(
    val terminalId: Int,
    val paymentMethods: List<String>,
    val modifiedAt: Long
) {
    /**
     * The output uses the label AcceptedPaymentsEntity, not the class name.
     */
    override fun toString(): String =
        "AcceptedPaymentsEntity(terminalId=$terminalId, paymentMethods=$paymentMethods, modifiedAt=$modifiedAt)"
}
