/*
 * Turns bottle-deposit add-ons into BottleDepositItem rows with a formatted "+ amount label" name
 * and a total price. An add-on is a modifier or combo option whose addDistinctItem flag is true.
 * The currency symbol and deposit label are read from translations once, at construction.
 * aggregateItems runs resolveOrderItem on each order item, merges the rows by localId and sums
 * their quantities. When hasSwappedItems is true, resolving also removes the deposit from the
 * caller's OrderItem, so it changes that input.
 */
package com.gallavex.common.order.pricing

import app.menu.model.MasterProduct
import app.menu.order.BottleDepositItem
import app.menu.order.Choice
import app.order.dto.OrderItem
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.analytics.createBottleDepositModifiersDto
import java.text.DecimalFormat

class OrderPricer(
    translationsHolder: TranslationsHolder
) {

    private var currencySymbol: String = translationsHolder.translations
        ?.get("transactionhistorypage")
        ?.get("page_history_currency")
        ?: "€"

    /**
     * A missing translation gives an empty label, so formatted names still end with a trailing
     * space.
     */
    private var depositLabel: String = translationsHolder.translations
        ?.get("mobileOrderTranslations")
        ?.get("mobileOrderDeposit")
        ?: ""

    /**
     * Returns null when the product is null, the deposit list is null, or the list is empty. Only
     * the first deposit is used.
     */
    fun summarize(product: MasterProduct?): BottleDepositItem? {
        val deposits = product
            ?.createBottleDepositModifiersDto(currencySymbol)
            ?: return null

        return deposits.firstOrNull()?.let { dto ->
            val base = BottleDepositItem(
                localId = dto.itemId,
                name = dto.name,
                description = dto.description,
                basePrice = dto.price,
                displayPrice = null,
                quantity = 1
            )
            // Rewraps with quantity 1, so displayPrice equals the unit price. For example, 0.25
            // with symbol "€" gives name "+ €0.25 label" and displayPrice "€0.25".
            BottleDepositItem(
                localId = base.localId,
                name = formatDeposit(base),
                description = "",
                basePrice = base.basePrice ?: 0.0,
                displayPrice = formatPrice(base),
                quantity = base.quantity ?: 0
            )
        }
    }

    fun aggregateItems(
        orderItems: List<OrderItem>?,
        hasSwappedItems: Boolean = false
    ): List<BottleDepositItem>? {
        // A null list gives null, while an empty list gives an empty list.
        if (orderItems == null) return null

        val resolved = orderItems
            .mapNotNull { orderItem ->
                resolveOrderItem(orderItem, hasSwappedItems)
            }

        // distinctBy keeps the first row for each localId, and that row's quantity is overwritten
        // with the sum for its id. For example, rows with quantities 2 and 3 at 0.25 become one
        // row with quantity 5 and displayPrice "€1.25".
        return resolved
            .distinctBy { it.localId }
            .map { deposit ->
                deposit.quantity = resolved
                    .filter { it.localId == deposit.localId }
                    .sumOf { it.quantity ?: 0 }

                BottleDepositItem(
                    localId = deposit.localId,
                    name = formatDeposit(deposit),
                    description = null,
                    basePrice = deposit.basePrice ?: 0.0,
                    displayPrice = formatPrice(deposit),
                    quantity = deposit.quantity ?: 0
                )
            }
    }

    /**
     * Resolves a single [OrderItem] into a [BottleDepositItem] if it contains a bottle deposit modifier or choice.
     *
     * @param orderItem The order item to resolve
     * @param hasSwappedItems Whether the found deposit is removed from the order item
     * @return A [BottleDepositItem] if found, or null if no deposit exists
     */
    fun resolveOrderItem(
        orderItem: OrderItem,
        hasSwappedItems: Boolean
    ): BottleDepositItem? {

        // A flagged direct modifier wins and returns early, so combo options are not examined for
        // that item.
        orderItem.modifiers
            ?.firstOrNull { it.addDistinctItem == true }
            ?.let { deposit ->
                if (hasSwappedItems) {
                    orderItem.modifiers?.remove(deposit)
                }

                return BottleDepositItem(
                    localId = deposit.itemId,
                    name = formatAddOn(deposit.price),
                    description = null,
                    basePrice = deposit.price,
                    displayPrice = null,
                    quantity = orderItem.quantity
                )
            }

        // Scans combo items in order and returns the first one whose choice has a flagged option,
        // or null if none does.
        return orderItem.combo?.items
            ?.firstNotNullOfOrNull { comboItem ->
                val choice = comboItem.choice ?: return@firstNotNullOfOrNull null

                val selectedOption = choice.modifierGroups
                    .orEmpty()
                    .mapNotNull { it.options?.firstOrNull { opt -> opt.addDistinctItem == true } }
                    .firstOrNull()

                if (selectedOption == null) {
                    return@firstNotNullOfOrNull null
                }

                // Runs only after the result is built. It drops every modifier group containing a
                // flagged option, not only the selected one.
                val removeFromCombo = {
                    val remainingGroups = choice.modifierGroups
                        ?.filter { group ->
                            group.options?.firstOrNull { opt -> opt.addDistinctItem == true } == null
                        }
                    choice.modifierGroups = remainingGroups ?: emptyList()
                }

                // Prefers the single price and falls back to the first entry of prices. A null
                // price gives a name with no amount.
                val optionPrice = selectedOption.price?.price
                    ?: selectedOption.prices?.firstOrNull()?.price

                val result = BottleDepositItem(
                    localId = selectedOption.id,
                    name = formatAddOn(optionPrice),
                    description = null,
                    basePrice = optionPrice,
                    displayPrice = null,
                    quantity = orderItem.quantity
                )

                if (hasSwappedItems) removeFromCombo()

                result
            }
    }

    /**
     * Returns the "+ amount label" text for the first flagged option, or null. The amount is read
     * only from the prices list.
     */
    fun describeChoice(choice: Choice): String? {
        val modifier = choice.modifierGroups
            .mapNotNull { group ->
                group.options?.firstOrNull { it.addDistinctItem == true }
            }
            .firstOrNull()

        if (modifier == null) {
            return null
        }

        val price = modifier.prices?.firstOrNull()?.price
        return formatDeposit(
            BottleDepositItem(
                localId = modifier.id,
                name = modifier.displayName,
                description = null,
                basePrice = price,
                displayPrice = null,
                quantity = 1
            )
        )
    }

    /**
     * Only options explicitly flagged false count as removable, so a null flag does not qualify.
     */
    fun hasRemovableOptions(orderItem: OrderItem): Boolean {
        val hasRemovableModifier = orderItem.modifiers?.any {
            it.addDistinctItem == false
        } == true

        if (hasRemovableModifier) {
            return true
        }

        val hasRemovableComboOption = orderItem.combo?.items?.any { itemWrapper ->
            itemWrapper.choice?.modifierGroups?.any { group ->
                group.options?.any { option -> option.addDistinctItem == false } == true
            } == true
        } == true

        return hasRemovableComboOption
    }

    /**
     * Formats the total price metadata of a basket item
     */
    private fun formatPrice(item: BottleDepositItem): String {
        val total = lineTotal(item)
        // A zero or negative total yields an empty string rather than "€0.00".
        return if (total > 0.0) currencySymbol + DecimalFormat("0.00").format(total) else ""
    }

    /**
     * Calculates the total price for a given item based on its base price and quantity.
     */
    private fun lineTotal(item: BottleDepositItem?): Double {
        // A missing price or quantity counts as zero, which makes the total zero.
        val unit = item?.basePrice ?: 0.0
        val qty = item?.quantity ?: 0
        return unit * qty
    }

    private fun formatDeposit(item: BottleDepositItem) = formatAddOn(item.basePrice)

    /**
     * A null or non-positive price leaves the amount out, giving "+  label" with two spaces. For
     * example, 0.1 gives "+ €0.10 label".
     */
    private fun formatAddOn(price: Double?) =
        "+ ${price.takeIf { (it ?: 0.0) > 0.0 }?.let { currencySymbol + DecimalFormat("0.00").format(it) }.orEmpty()} $depositLabel"

}
