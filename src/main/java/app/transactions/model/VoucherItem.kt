/*
 * A voucher of a transaction, known only by its nullable name.
 */
package app.transactions.model

data class VoucherItem(
        val name: String? = null
)
