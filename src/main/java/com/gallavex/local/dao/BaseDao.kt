package com.gallavex.local.dao

/**
 * Inserts are protected. Subclasses expose them through their own public wrapper methods.
 */
abstract class BaseDao<T> {

    protected abstract suspend fun insertOne(item: T)

    protected abstract suspend fun insertMany(items: List<T>)
}
