package com.gallavex.local.dao

import app.catalog.MobileContentEntity

abstract class AcceptedPaymentDao : BaseDao<MobileContentEntity>() {
    /**
     * Wraps the base insertAll for a batch of MobileContentEntity rows.
     */
    suspend fun insertAllAcceptedPayments(list: List<MobileContentEntity>) {
        insertAll(list)
    }

    abstract suspend fun getMobileContentsByLocale(id: Int?): List<MobileContentEntity>

    abstract suspend fun deleteAll()
}
