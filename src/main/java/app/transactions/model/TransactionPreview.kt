package app.transactions.model

/**
 * As a data class, its equality, hashCode and copy cover every field, including the mutable
 * labels, so changing a label changes equality.
 */
data class TransactionPreview(
        val cached: Boolean?,
        val transactionType: String? = null,
        val purchaseValue: Double? = null,
        val transactionDate: String? = null,
        val transactionId: Long,
        val loyaltyValue: Int? = null,
        var pointsLabel: String = "",
        var dateLabel: String = "",
        var spentLabel: String = ""
)
