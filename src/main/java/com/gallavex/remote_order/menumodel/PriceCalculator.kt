/*
 * Turns an OrderItem into formatted displayed and crossed-out price strings. Items with combo
 * items are priced from item price, non-distinct modifiers and either bundled price plus
 * up-charges or the combo items' own prices; other items add positive non-distinct modifiers, and
 * both paths multiply by quantity. Two AppSettings flags decide whether a crossed-out price
 * appears, with promo discounts looked up in an ItemKey map. Formatting puts the caller's prefix
 * before two decimals and turns non-positive values into null.
 */
package com.gallavex.remote_order.menumodel

import app.order.dto.CreatedOrderItem
import app.order.dto.OrderItem
import app.order.dto.OrderModifierItem
import app.order.dto.ValidatedOrderItemDTO
import com.gallavex.core.config.AppSettings
import java.text.DecimalFormat

class PriceCalculator(
    private val remoteConfigUseCase: AppSettings
) {

    /**
     * Follows the default locale's symbols, so the separator may be a comma; one instance is
     * shared by every call, and DecimalFormat is not synchronized.
     */
    private val priceFormat = DecimalFormat("0.00")

    // ------------------------------------------------------------------
    //  Discount total of a created order item, scaled by its quantity
    // ------------------------------------------------------------------
    private fun computeAveragePrice(item: CreatedOrderItem, count: Int): Double {
        // Returns the discount total times count over the discount line's quantity. Example:
        // discounts 3.0, line quantity 2, order quantity 1 gives 3.0 / 2.0 = 1.5.
        val quantity = (item.quantity ?: 1).toDouble() / count
        val basePrice = item.discounts.orEmpty().sumOf { it?.amount ?: 0.0 }
        return basePrice.div(quantity)
    }

    // ------------------------------------------------------------------
    //  Discount total of a validated order item, scaled by its quantity
    // ------------------------------------------------------------------
    private fun computeAverageLinePrice(
        item: ValidatedOrderItemDTO,
        count: Int
    ): Double {
        // Same formula as computeAveragePrice, applied to a validated line.
        val quantity = (item.quantity ?: 1).toDouble() / count
        val basePrice = item.discounts.orEmpty().sumOf { it?.amount ?: 0.0 }
        return basePrice.div(quantity)
    }

    // ------------------------------------------------------------------
    //  Formats a positive price with the given prefix
    // ------------------------------------------------------------------
    private fun formatPrice(value: Double?, prefix: String): String? =
        if (value != null && value > 0) "$prefix${priceFormat.format(value)}" else null

    // ------------------------------------------------------------------
    //  Sum of the prices of modifiers that are not distinct items
    // ------------------------------------------------------------------
    private fun nonDistinctModifierSum(mods: List<OrderModifierItem>?): Double =
        mods.orEmpty()
            .filter { it.addDistinctItem == false }
            .mapNotNull { it.price }
            .takeIf { it.isNotEmpty() }
            ?.reduce { acc, price -> acc + price }
            ?: 0.0

    // ------------------------------------------------------------------
    //  Combo price using the bundled price and the up-charges
    // ------------------------------------------------------------------
    private fun computeBasePrice(item: OrderItem): Double {
        // Only reached from summarizePrice when combo items exist; a missing combo gives 0.0.
        val combo = item.combo ?: return 0.0
        val quantity = item.quantity ?: 1
        // Unlike the single-item path, this sum keeps modifiers whose price is zero or negative.
        val modifiersPrice = nonDistinctModifierSum(item.modifiers)
        val bundledPrice = combo.bundledPrice ?: 0.0
        val upChargePrice = combo.items?.map { it.upCharge ?: 0.0 }
            ?.takeIf { it.isNotEmpty() }
            ?.reduce { acc, price -> acc + price }
            ?: 0.0

        // Example: price 5.0, modifiers 1.0, bundled 3.0, up-charges 0.5, quantity 2 gives (5.0 +
        // 1.0 + 3.5) × 2 = 19.0.
        val total = (item.price ?: 0.0)
            .plus(modifiersPrice)
            .plus(bundledPrice + upChargePrice)
            .times(quantity)
        return total
    }

    // ------------------------------------------------------------------
    //  Combo price using the combo items' own prices
    // ------------------------------------------------------------------
    private fun computeItemPrice(item: OrderItem): Double {
        val combo = item.combo ?: return 0.0
        val quantity = item.quantity ?: 1
        val modifiersPrice = nonDistinctModifierSum(item.modifiers)
        // Combo items without a price are dropped; takeIf keeps reduce from throwing on an empty
        // list.
        val comboItemsSum = combo.items?.mapNotNull { it.price }
            ?.takeIf { it.isNotEmpty() }
            ?.reduce { acc, price -> acc + price }
            ?: 0.0

        val total = (item.price ?: 0.0)
            .plus(modifiersPrice)
            .plus(comboItemsSum)
            .times(quantity)
        return total
    }

    // ------------------------------------------------------------------
    //  Promo discount lookup
    // ------------------------------------------------------------------
    private fun computeDiscountForItem(item: OrderItem, discountsMap: Map<ItemKey, Any>): Double {
        val quantity = item.quantity ?: 1
        // The item's own key is tried first, then one key per combo item.
        val keysToCheck = listOf(item.toOrderKey()) +
                (item.combo?.items ?: emptyList()).map { it.toProductKey() }

        for (key in keysToCheck) {
            val discount = discountsMap[key] ?: continue

            // The first key present ends the search, so a value of any other type yields 0.0
            // without checking later keys.
            return when (discount) {
                is CreatedOrderItem ->
                    computeAveragePrice(discount, quantity)

                is ValidatedOrderItemDTO ->
                    computeAverageLinePrice(discount, quantity)

                else -> 0.0
            }
        }
        return 0.0
    }

    // ------------------------------------------------------------------
    //  Public – one-call helper that returns formatted strings
    // ------------------------------------------------------------------
    fun summarizePrice(
        item: OrderItem,
        prefix: String,
        discountsMap: Map<ItemKey, Any>?
    ): PriceSummary {

        // A missing combo, null items or an empty item list all take the single-item path.
        val isCombo = !item.combo?.items.isNullOrEmpty()

        return if (isCombo) {
            // ---------- combo ----------
            if (remoteConfigUseCase.isMealDealStrikeThrough()) {
                // With meal-deal strike-through on, the bundled price is displayed and the sum of
                // combo item prices is crossed out.
                val base = computeBasePrice(item)
                val main = computeItemPrice(item)
                PriceSummary(
                    formattedDisplayedPrice = formatPrice(base, prefix),
                    formattedCrossedOutPrice = formatPrice(main, prefix)
                )
            } else {
                val main = computeItemPrice(item)
                PriceSummary(
                    formattedDisplayedPrice = formatPrice(main, prefix),
                    formattedCrossedOutPrice = null
                )
            }
        } else {
            // ---------- single item ----------
            val quantity = item.quantity ?: 1
            val basePrice = item.price ?: 0.0
            // A modifier counts only when its price is above zero and addDistinctItem is exactly
            // false; null excludes it.
            val modifiersPrice = item.modifiers.orEmpty()
                .filter { (it.price ?: 0.0) > 0.0 && (it.addDistinctItem == false) }
                .mapNotNull { it.price }
                .sum()
            // Example: price 4.5, modifiers 0.5 and 1.0, quantity 2 gives (4.5 + 1.5) × 2 = 12.0.
            val priceBeforeDiscount = basePrice.plus(modifiersPrice).times(quantity)
            if (remoteConfigUseCase.isPromoStrikeThrough()) {
                // A null map means no discount.
                val discount = discountsMap?.let { computeDiscountForItem(item, it) } ?: 0.0
                // Example: 12.0 minus a 3.0 discount displays 9.0 with 12.0 crossed out; a
                // discount of 12.0 or more makes the displayed price null.
                val displayed = priceBeforeDiscount - discount
                PriceSummary(
                    formattedDisplayedPrice = formatPrice(displayed, prefix),
                    formattedCrossedOutPrice = if (discount > 0) formatPrice(priceBeforeDiscount, prefix) else null
                )
            } else {
                PriceSummary(
                    formattedDisplayedPrice = formatPrice(priceBeforeDiscount, prefix),
                    formattedCrossedOutPrice = null
                )
            }
        }
    }

    /**
     * Either field is null when its value was not positive or no crossed-out price applies.
     */
    data class PriceSummary(
        val formattedDisplayedPrice: String?,
        val formattedCrossedOutPrice: String?
    )
}
