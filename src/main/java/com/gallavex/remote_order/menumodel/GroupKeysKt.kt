/*
 * Builds ItemKey values for four kinds of order item, pairing the item id with a set of its
 * modifier ids. Because the ids are held in a set, their order and any duplicates are ignored, so
 * modifiers [a, b, a] and [b, a] give the same key.
 */
package com.gallavex.remote_order.menumodel

import app.order.dto.OrderItem as FinalizeCreatedOrderItem
import app.order.dto.OrderDetailsItem
import app.order.dto.OrderModifierItem
import app.order.dto.CreatedOrderItem as WireCreatedOrderItem
import app.order.dto.ValidatedOrderItemDTO as WireValidatedOrderItem

fun WireCreatedOrderItem.toCartItemKey(): ItemKey = ItemKey(
    itemId    = this.itemId,
    modifiers = this.optionIds()
)

fun OrderDetailsItem.toProductKey(): ItemKey = ItemKey(
    itemId    = this.itemId,
    modifiers = this.modifierIds()
)

/**
 * Unlike the other keys, this one also includes the ids of nested modifiers.
 */
fun FinalizeCreatedOrderItem.toOrderKey(): ItemKey = ItemKey(
    itemId    = this.itemId,
    modifiers = this.modifiers.collectSubItemNames()
)

fun WireValidatedOrderItem.toCartLineKey(): ItemKey {
    return ItemKey(
        itemId = itemId,
        modifiers = extraIds()
    )
}

private fun WireCreatedOrderItem.optionIds(): Set<String?> =
    modifiers.orEmpty().map { it?.itemId }.toSet()

private fun OrderDetailsItem.modifierIds(): Set<String?> =
    modifiers.map { it.itemId }.toSet()

private fun WireValidatedOrderItem.extraIds(): Set<String?> =
    modifiers.orEmpty().map { it.itemId }.toSet()

// Collects the ids of all modifiers, including nested ones
private fun List<OrderModifierItem>?.collectSubItemNames(): Set<String?> {
    // A null list counts as empty, which also ends the recursion, so a modifier A with child B
    // that has child C gives {A, B, C}.
    val safeList = this ?: emptyList()
    return safeList
        .flatMap { modifier ->
            val self = listOf(modifier.itemId)
            val children = modifier.modifiers.collectSubItemNames()
            self + children
        }
        .toSet()
}
