/*
 * Merges cart lines that share an ItemKey, meaning the same item id and the same set of modifier
 * ids, into one line per key. Both methods use groupingBy with aggregate, which keeps keys in the
 * order they are first seen. Created items add up quantity, taxable price, per-modifier taxable
 * price and discounts, while validated items add up only quantity and discounts. In both methods
 * the first item of a group is copied, and later items are folded into that copy.
 */
package com.gallavex.remote_order.menumodel

import app.order.dto.CreatedOrderItem as WireCreatedOrderItem
import app.order.dto.CreatedOrderModifier
import app.order.dto.ValidatedOrderItemDTO as WireValidatedOrderItem

class CartItemGrouper {

    fun mergeDuplicateItems(
        items: Collection<WireCreatedOrderItem>,
    ): Map<ItemKey, WireCreatedOrderItem> = items.groupingBy { it.toCartItemKey() }
        .aggregate { _, accumulator: WireCreatedOrderItem?, incoming, _ ->
            // The first item of a group is copied so the given items are not changed
            if (accumulator == null) {
                // Data class copy is shallow, so the modifiers are rebuilt as new objects and the
                // sums below then change only this copy.
                incoming.copy(modifiers = incoming.modifiers?.map {
                    it?.let { m -> CreatedOrderModifier(m.discounts, m.itemId, m.taxablePrice, m.taxes) }
                })
            } else {
                accumulator.apply {
                    // A missing quantity counts as 1, so quantities of 2 and null merge to 3.
                    val incomingQty    = incoming.quantity ?: 1
                    quantity = (quantity ?: 1) + incomingQty
                    taxablePrice = (taxablePrice ?: 0.0) + (incoming.taxablePrice ?: 0.0)

                    modifiers?.forEach { existing ->
                        val extra = incoming.modifiers.orEmpty()
                            .first { it?.itemId == existing?.itemId }
                        existing?.taxablePrice =
                            (existing?.taxablePrice ?: 0.0) + (extra?.taxablePrice ?: 0.0)
                    }

                    discounts = (discounts.orEmpty() + incoming.discounts.orEmpty())
                }
            }
        }

    fun mergeDuplicateTotals(
        items: Collection<WireValidatedOrderItem>,
    ): Map<ItemKey, WireValidatedOrderItem> = items.groupingBy { it.toCartLineKey() }
            .aggregate { _, acc: WireValidatedOrderItem?, incoming, _ ->
                if (acc == null) {
                    // Taxable prices are not summed here, so the merged line keeps the first
                    // item's value.
                    incoming.copy()
                } else {
                    acc.apply {
                        quantity    = (quantity ?: 1) + (incoming.quantity ?: 1)
                        discounts   = (discounts.orEmpty() + incoming.discounts.orEmpty())
                    }
                }
            }

}
