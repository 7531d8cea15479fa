package com.gallavex.local.dao

import app.catalog.MarketingPreferences

/**
 * Declares only bulk deletion. The base inserts get no wrapper here.
 */
abstract class TerminalDao : BaseDao<MarketingPreferences>() {
    abstract suspend fun deleteAll()
}
