/*
 * Turns a product with a chosen build into an ordered list of analytics key/value pairs, or into
 * lists of order modifier items for the build's chosen options. Each function reads
 * selectedProduct and its modifier groups, plus the product's own name and categories for
 * analytics. Each returns a fresh list, so the functions can be called in any order. A missing
 * value never drops a key: strings fall back to an empty string and price to 0.0.
 */
package com.gallavex.common.analytics

import app.menu.model.MasterProduct
import app.order.dto.OrderModifierItem
import java.util.Locale

/**
 * Keys come out in a fixed order: id, name, variant, up to five category keys, quantity, price,
 * currency. Names are lowercased and the currency uppercased with the device's default locale.
 */
fun MasterProduct.createAnalyticsParams(
    quantity: Long, currency: String?
): List<Pair<String, Any>> {
    val productParams = ArrayList<Pair<String, Any>>()
    productParams.add("item_id" to (selectedProduct?.id ?: ""))
    productParams.add("item_name" to (displayName?.lowercase(Locale.getDefault()) ?: ""))
    productParams.add("item_variant" to (selectedProduct?.buildType?.displayName?.lowercase(Locale.getDefault()) ?: ""))

    // Only the first five categories get a key. A product with seven categories yields
    // item_category through item_category5, and the last two are dropped. A null category still
    // adds its key, with an empty string as the value.
    this.categories?.forEachIndexed { index, category ->
        val key = when (index) {
            0 -> "item_category"
            1 -> "item_category2"
            2 -> "item_category3"
            3 -> "item_category4"
            4 -> "item_category5"
            else -> null
        }
        key?.let { productParams.add(it to (category?.displayName?.lowercase(Locale.getDefault()) ?: "")) }
    }

    productParams.add("quantity" to quantity)
    productParams.add("price" to (selectedProduct?.price?.price ?: 0.0))
    productParams.add("currency" to (currency?.uppercase(Locale.getDefault()) ?: ""))

    return productParams
}

fun MasterProduct.createBottleDepositModifiersDto(currency: String?): List<OrderModifierItem> {
    val modifiers = ArrayList<OrderModifierItem>()
    // Reads the flat options list of each group and skips null groups and null options. An option
    // is taken when it is selected or when addDistinctItem is true, so distinct-item options are
    // included even if the user did not select them.
    selectedProduct?.modifierGroups?.forEach { group ->
        group ?: return@forEach
        group.options?.forEach { option ->
            if (option?.selected == true || option?.addDistinctItem == true) {
                modifiers.add(
                    OrderModifierItem(
                        option.displayName,
                        currency,
                        option.id,
                        null,
                        option.price?.price,
                        option.displayName,
                        null,
                        group.modifierGroup?.id,
                        group.min,
                        group.max,
                        option.packagedItem,
                        option.addToBasePrice,
                        option.addDistinctItem
                    )
                )
            }
        }
    }
    return modifiers
}

fun MasterProduct.createModifiersDto(currency: String?): List<OrderModifierItem> {
    val modifiers = ArrayList<OrderModifierItem>()
    selectedProduct?.modifierGroups?.forEach { group ->
        group ?: return@forEach
        // Unlike createBottleDepositModifiersDto, this walks optionItems and takes the price from
        // the option item rather than from its option. The same selected-or-addDistinctItem rule
        // decides inclusion.
        group.optionItems?.forEach { optionItem ->
            if (optionItem?.isSelected == true || optionItem?.option?.addDistinctItem == true) {
                val extras = OrderModifierItem(
                    optionItem.option?.displayName,
                    currency,
                    optionItem.option?.id,
                    null,
                    optionItem.price?.price,
                    optionItem.option?.displayName,
                    null,
                    group.modifierGroup?.id,
                    group.min,
                    group.max,
                    optionItem.option?.packagedItem,
                    optionItem.option?.addToBasePrice,
                    optionItem.option?.addDistinctItem
                )
                optionItem.modifierGroups?.forEach { subgroup ->
                    subgroup ?: return@forEach
                    // Children come only from options marked selected in each nested subgroup.
                    // addDistinctItem does not pull them in here, and nesting goes only one level
                    // deep.
                    val options = subgroup.options?.filter { it?.selected == true }
                    if (!options.isNullOrEmpty()) {
                        val modifierItems = ArrayList<OrderModifierItem>()
                        options.forEach { option ->
                            modifierItems.add(
                                OrderModifierItem(
                                    option?.displayName,
                                    currency,
                                    option?.id,
                                    null,
                                    option?.price?.price,
                                    option?.displayName,
                                    null,
                                    subgroup.modifierGroup?.id,
                                    subgroup.min,
                                    subgroup.max,
                                    option?.packagedItem,
                                    option?.addToBasePrice,
                                    option?.addDistinctItem
                                )
                            )
                        }
                        // Appends rather than replaces, so children from every subgroup collect on
                        // the same parent: subgroups with one and two selected options leave three
                        // children.
                        extras.modifiers = extras.modifiers.orEmpty() + modifierItems
                    }
                }
                modifiers.add(extras)
            }
        }
    }
    return modifiers
}
