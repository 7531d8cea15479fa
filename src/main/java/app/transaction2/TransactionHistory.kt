package app.transaction2

import app.transactions.model.CampaignItem
import app.transactions.model.ProductItem
import app.transactions.model.VoucherItem

/**
 * Holds the user's transaction history.
 */
class TransactionHistory(
        val accountId: Long,
        val loyaltyPoints: Int?,
        val date: String?,
        val status: String?,
        val nextPageToken: String?,
        val transactions: List<ProductItem>?,
        val links: List<VoucherItem>?,
        val offers: List<CampaignItem>?
) {
    /**
     * Current item list cursor position, set after construction.
     */
    var cursor: Int? = null
}
