/*
 * Discount map key; data-class equality, and modifier order does not matter.
 */
package com.gallavex.remote_order.menumodel

data class ItemKey(
    val itemId: String?,
    val modifiers: Set<String?>
)
