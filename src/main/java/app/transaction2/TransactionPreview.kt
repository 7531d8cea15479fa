package app.transaction2

/**
 * Provides necessary info to display a transaction in the transaction history list.
 */
data class TransactionPreview(
        val transactionId: Long,
        val transactionType: String?,
        val purchaseValue: Double?,
        val transactionDate: String?,
        val loyaltyValue: Int?,
        var email: String,
        var cached: Boolean
)
