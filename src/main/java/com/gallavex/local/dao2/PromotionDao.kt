/*
 * Keeps LocalizedFlag rows under a reference id: save inserts one item, findByKey may return null,
 * and deleteByKey takes the same key.
 */
package com.gallavex.local.dao2

import app.product.modifiers.LocalizedFlag
import com.gallavex.local.dao.BaseDao

abstract class PromotionDao : BaseDao<LocalizedFlag>() {

    abstract suspend fun findByKey(referenceId: String): LocalizedFlag?

    suspend fun save(item: LocalizedFlag) {
        insert(item)
    }

    abstract suspend fun deleteByKey(referenceId: String)
}
