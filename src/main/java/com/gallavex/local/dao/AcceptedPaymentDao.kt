package com.gallavex.local.dao

import app.catalog.MobileContentEntity

abstract class AcceptedPaymentDao : BaseDao<MobileContentEntity>() {
    /**
     * Exposes the protected insertMany for a batch of MobileContentEntity rows.
     */
    suspend fun insertAllAcceptedPayments(list: List<MobileContentEntity>) {
        insertMany(list)
    }

    abstract suspend fun getPayments(id: Int?): List<MobileContentEntity?>?

    abstract suspend fun deleteAll()
}
