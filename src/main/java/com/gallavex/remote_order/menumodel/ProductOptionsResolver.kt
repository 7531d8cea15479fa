/*
 * Attaches prices and availability to a master product's variants, their modifier groups and their
 * options, drops unpriced entries and sorts what remains. resolveSelections builds local lambdas
 * that share two lookups: prices matched by matchId, and an unavailability check against the
 * unavailable-items list. Every object is mutated in place, and the same master product is
 * returned with flags summarising how many of its products are unavailable.
 */
package com.gallavex.remote_order.menumodel

import menu.dto.UnavailableItemDTO
import app.menu.model.IngredientType
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.ModifierGroupItem
import app.menu.model.Option
import app.menu.model.OptionSelection
import app.menu.model.PriceInfo
import org.joda.time.DateTime

class ProductOptionsResolver {

    private val codeValidator: (String?) -> Boolean = CodeValidityPredicate::isValidCode
    /**
     * Options that are not marked unavailable sort first, because false orders before true, and
     * ties are broken by sortOrder. For example, an unavailable option with sortOrder 1 still
     * lands after an available one with sortOrder 5.
     */
    private val optionComparator: Comparator<OptionSelection> =
        compareBy<OptionSelection>(SelectedFlagSelector::select, OptionSortKeySelector::select)
    private val groupTypeComparator: Comparator<ModifierGroupItem> = GroupOrderComparator()

    private object CodeValidityPredicate {
        // The code is parsed as a Joda date-time. An entry blocks an item only while that moment
        // still lies ahead of the current time.
        fun isValidCode(code: String?): Boolean = DateTime(code).isAfterNow
    }

    private object SelectedFlagSelector {
        fun select(option: OptionSelection): Comparable<*>? = option.option?.unavailable == true
    }

    private object OptionSortKeySelector {
        fun select(option: OptionSelection): Comparable<*>? = option.option?.sortOrder
    }

    private object UnassignedItemPredicate {
        fun isUnassigned(item: MenuProduct): Boolean = item.price == null
    }

    private class GroupOrderComparator : Comparator<ModifierGroupItem> {
        override fun compare(o1: ModifierGroupItem, o2: ModifierGroupItem): Int {
            // A group whose id equals an IngredientType's lower-case name is ordered by that
            // enum's ordinal. Unmatched groups get Int.MAX_VALUE, so they go last in their
            // existing relative order, because sortedWith is stable.
            val index1 = IngredientType.entries.find { it.toLowerName() == o1.modifierGroup?.id }
            val index2 = IngredientType.entries.find { it.toLowerName() == o2.modifierGroup?.id }
            return (index1?.ordinal ?: Int.MAX_VALUE).compareTo(
                index2?.ordinal ?: Int.MAX_VALUE
            )
        }
    }

    fun resolveSelections(
        priceInfos: List<PriceInfo?>?,
        masterProduct: MasterProduct,
        unavailableItems: List<UnavailableItemDTO?>?
    ): MasterProduct {
        // Without an unavailable-items list nothing counts as unavailable
        val isUnavailable: (String?) -> Boolean = { itemId ->
            unavailableItems?.any { unavailable ->
                unavailable?.unavailableItem == itemId &&
                    codeValidator(unavailable?.availableDate)
            } ?: false
        }

        val mapModifierOptions: (List<Option>) -> List<Option> = { options ->
            options.also { optionList ->
                optionList.forEach { option ->
                    option.price = priceInfos?.find { it?.matchId == option.id }
                    // An option with no matching price counts as unavailable whether or not it
                    // appears in the unavailable list.
                    option.unavailable = option.price == null || isUnavailable(option.id)
                    option.selected = option.addDistinctItem
                }
            }
        }

        val processCombinedSelections: (List<OptionSelection>) -> List<OptionSelection> = { options ->
            options.also { optionList ->
                optionList.forEach { selection ->
                    selection.option?.let { it.unavailable = isUnavailable(it.id) }
                    // Unlike plain options, which stay in the list marked unavailable, selections
                    // without a price are removed by the filter that follows.
                    selection.price = priceInfos?.find { it?.matchId == selection.option?.id }
                }
            }
                .filter { it.price != null }
                .onEach { selection ->
                    selection.modifierGroups.orEmpty().filterNotNull().forEach { group ->
                        group.options = mapModifierOptions(group.options.orEmpty().filterNotNull())
                    }
                }
                .sortedWith(optionComparator)
        }

        val processModifierGroups: (List<ModifierGroupItem>) -> List<ModifierGroupItem> = { groups ->
            groups.filter { it.modifierGroup?.invisible != true }
                .onEach { group ->
                    group.optionItems =
                        processCombinedSelections(group.optionItems.orEmpty().filterNotNull()).toMutableList()
                }
                .onEach { group ->
                    group.options = mapModifierOptions(group.options.orEmpty().filterNotNull())
                }
                .sortedWith(groupTypeComparator)
        }

        val processProductList: (MenuProduct) -> Unit = { product ->
            product.price = priceInfos?.find { it?.matchId == product.id }
        }
        val updateAvailability: (MenuProduct) -> Unit = { it.isUnavailable = isUnavailable(it.id) }
        val processModifiers: (MenuProduct) -> Unit = { product ->
            product.modifierGroups =
                processModifierGroups(product.modifierGroups.orEmpty().filterNotNull()).toMutableList()
        }

        // The price has to be assigned before filterNot runs, since an item is unassigned when its
        // price is null. Each product passes through every step lazily, and toList is what drives
        // the sequence.
        masterProduct.apply {
            products = products.orEmpty()
                .filterNotNull()
                .asSequence()
                .onEach(processProductList)
                .filterNot(UnassignedItemPredicate::isUnassigned)
                .onEach(updateAvailability)
                .onEach(processModifiers)
                .toList()
        }

        val unavailableCount = masterProduct.products.orEmpty().count { it?.isUnavailable == true }
        val productCount = masterProduct.products.orEmpty().size

        // With an empty product list both counts are 0, so the product is flagged unavailable.
        // With 2 of 3 products unavailable, unavailable is false and partiallyUnavailable is true.
        masterProduct.unavailable = unavailableCount == productCount

        masterProduct.partiallyUnavailable = unavailableCount in 1 until productCount

        return masterProduct
    }

}
