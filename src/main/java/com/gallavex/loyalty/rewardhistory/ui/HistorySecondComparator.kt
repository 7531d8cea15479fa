package com.gallavex.loyalty.rewardhistory.ui

import app.transactions.model.TransactionPreview
import j.b.a.b_2

class HistorySecondComparator : Comparator<TransactionPreview?> {
    override fun compare(a: TransactionPreview?, b: TransactionPreview?): Int {
        // Sorts ascending by b_2 of the date; compareValues puts null results first.
        val firstDate = b_2(a?.transactionDate)
        val secondDate = b_2(b?.transactionDate)
        return compareValues(firstDate, secondDate)
    }
}
