package com.gallavex.loyalty.rewardhistory.ui

import app.transactions.model.TransactionPreview
import org.joda.time.DateTime

class HistorySecondComparator : Comparator<TransactionPreview?> {
    override fun compare(a: TransactionPreview?, b: TransactionPreview?): Int {
        // Sorts ascending by the DateTime of the date; compareValues puts null results first.
        val firstDate = DateTime(a?.transactionDate)
        val secondDate = DateTime(b?.transactionDate)
        return compareValues(firstDate, secondDate)
    }
}
