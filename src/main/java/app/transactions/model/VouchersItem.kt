package app.transactions.model

/**
 * This holds only a name, which stays null when absent.
 */
data class VouchersItem(
        val name: String? = null
)
