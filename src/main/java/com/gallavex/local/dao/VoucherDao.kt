package com.gallavex.local.dao

import app.catalog.Location2

abstract class VoucherDao : BaseDao<Location2>() {
    /**
     * Wraps the base insertAll for a batch of Location2 rows.
     */
    suspend fun insertAllVouchers(list: List<Location2>) {
        insertAll(list)
    }
}
