/*
 * Mutable summary of one transaction. Every field defaults to null except transactionId, which
 * defaults to 0 when none is given.
 */
package app.transaction

data class TransactionPreview(
    var transactionType: String? = null,
    var purchaseValue: Double? = null,
    var transactionDate: String? = null,
    var transactionId: Long = 0,
    var loyaltyValue: Int? = null
) {
    /**
     * The output is labelled TransactionsPreviewDTO, not the class name.
     */
    override fun toString(): String =
        "TransactionsPreviewDTO(transactionType=$transactionType, purchaseValue=$purchaseValue, transactionDate=$transactionDate, transactionId=$transactionId, loyaltyValue=$loyaltyValue)"
}
