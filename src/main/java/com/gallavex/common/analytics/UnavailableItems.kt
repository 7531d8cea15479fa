/*
 * Counts a master product's builds whose isUnavailable flag is true, returning 0 when it has no
 * product list.
 */
package com.gallavex.common.analytics

import app.menu.model.MasterProduct
import app.menu.model.MenuProduct

fun List<MenuProduct?>.filterUnavailable(): List<MenuProduct?> {
    return filter { it?.isUnavailable == true }
}

fun MasterProduct.unavailableBuildCount(): Int {
    return products?.filterUnavailable()?.size ?: 0
}
