/*
 * Gson wrapper for a list of transaction previews; if the transactions key is absent, the list
 * stays null.
 */
package app.transaction

import com.google.gson.annotations.SerializedName

data class TransactionList(
        @SerializedName("transactions")
        val transactions: List<TransactionPreview>? = null
) {
        override fun toString(): String = "TransactionListResponseDTO(transactions=$transactions)"
}
