package com.gallavex.local.dao.catalog

/**
 * The database hands out one instance of this DAO. It declares no query: nothing reads through it.
 */
class ProductLookupDao
