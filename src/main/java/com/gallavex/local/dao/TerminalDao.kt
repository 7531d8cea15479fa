package com.gallavex.local.dao

import app.catalog.MarketingPreferences

/**
 * Declares only bulk deletion. The protected base inserts get no public wrapper here.
 */
abstract class TerminalDao : BaseDao<MarketingPreferences>() {
    abstract suspend fun deleteAll()
}
