/*
 * Carries a receipt's points, cashier, merchant and line items. transactionId is private and no
 * equals is defined, so instances compare by reference.
 */
package app.transactions.model

class TransactionDetails(
        private val transactionId: Long,
        val redeemedPoints: Int?,
        val cashier: String?,
        val merchantAddress: String?,
        val merchantName: String?,
        val products: List<ProductItem>?,
        val vouchers: List<VoucherItem>?,
        val campaigns: List<CampaignItem>?
)
