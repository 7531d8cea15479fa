/*
 * Stores transaction previews, which are queried by email, and full transaction histories, which
 * are looked up by id.
 */
package com.gallavex.local.dao

import app.transaction2.TransactionHistory
import app.transaction2.TransactionPreview

abstract class TransactionDao : BaseDao<TransactionPreview>() {
    abstract suspend fun saveAllTransactions(items: List<TransactionPreview>)

    abstract suspend fun insertHistory(item: TransactionHistory)

    /**
     * Inserts the history first, then passes true and the history's accountId to the
     * non-suspending markSynced. Subclasses may override this because it is open.
     */
    open suspend fun saveTransactionDetails(transaction: TransactionHistory) {
        insertHistory(transaction)
        markSynced(true, transaction.accountId)
    }

    abstract fun markSynced(isSynced: Boolean?, id: Long)

    abstract suspend fun getTransactions(email: String?): List<TransactionPreview>

    abstract suspend fun deleteAll()

    abstract suspend fun getTransactionHistory(id: Long): TransactionHistory?

    abstract suspend fun getTransactionPreview(id: Long): TransactionPreview?
}
