package com.gallavex.local.dao

/**
 * Inserts are public. Subclasses also expose them through their own wrapper methods.
 */
abstract class BaseDao<T> {

    abstract suspend fun insert(item: T)

    abstract suspend fun insertAll(items: List<T>)
}
