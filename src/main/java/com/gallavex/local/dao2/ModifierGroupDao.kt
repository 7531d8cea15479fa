/*
 * Write-only store for MenuBuildType rows: saves go through insertAll as one batch, and deleteAll
 * is left abstract.
 */
package com.gallavex.local.dao2

import app.product.modifiers.MenuBuildType
import com.gallavex.local.dao.BaseDao

abstract class ModifierGroupDao : BaseDao<MenuBuildType>() {

    suspend fun save(items: List<MenuBuildType>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
