/*
 * Loads a master product for a store through the repository, then prunes and annotates it against
 * a price list and a list of items that are unavailable until a future date. Products with no
 * price match are dropped, and each kept product gets its price, an unavailable flag and filtered
 * modifier groups. Inside those groups, options are priced and flagged, and option selections with
 * no price are removed and sorted. The helpers are local functions because they close over the
 * invoke arguments. Finally the master product is marked wholly or partly unavailable from the
 * count of unavailable products.
 */
package com.gallavex.remote_order.navigation

import app.menu.model.IngredientType
import app.menu.model.MasterProduct
import app.menu.model.ModifierGroupItem
import app.menu.model.Option
import app.menu.model.OptionSelection
import app.menu.model.PriceInfo
import menu.dto.UnavailableItemDTO
import app.repository.OrderRepository
import org.joda.time.DateTime

class GetCustomisableProductUseCase(
    private val menuRepository: OrderRepository,
    private val isInTheFuture: (String?) -> Boolean = { DateTime(it).isAfterNow },
) {
    suspend operator fun invoke(
        productId: String,
        storeCode: String,
        allProducts: List<PriceInfo>,
        unavailableItems: List<UnavailableItemDTO>,
        isCountryIsles: Boolean
    ): MasterProduct? {
        // An entry matches only when its unavailableItem equals the id and isInTheFuture accepts
        // its availableDate, so an entry whose date has passed no longer hides the item.
        fun isUnavailable(id: String?) =
            unavailableItems.any { it.unavailableItem == id && isInTheFuture.invoke(it.availableDate) }

        fun List<Option?>?.filterSetOptions(): List<Option> {
            // Options with no price are kept here but flagged unavailable, and selected is
            // overwritten with isCountryIsles on every option.
            val options = orEmpty().filterNotNull()
            options.forEach { option ->
                option.price = allProducts.firstOrNull { option.id == it.matchId }
                option.unavailable = option.price == null || isUnavailable(option.id)
                option.selected =  isCountryIsles
            }
            return options
        }

        // Unlike filterSetOptions, this drops selections that have no price, after it has set the
        // unavailable flag on their nested option.
        fun List<OptionSelection?>?.filterGroupOptions(): List<OptionSelection> {
            var options = orEmpty().filterNotNull().onEach {
                option ->
                option.option?.unavailable = isUnavailable(option.option?.id)
                option.price = allProducts.firstOrNull { option.option?.id == it.matchId }
            }.filter { it.price != null }

            options.forEach { productAssembly ->
               productAssembly.modifierGroups.orEmpty().filterNotNull().forEach { groupItem ->
                   groupItem.options = groupItem.options.filterSetOptions()
               }
            }
            // Available options come first because false sorts before true, and ties are then
            // ordered by sortOrder, with a null sortOrder ahead of any value.
            return options.sortedWith(productComparator)
        }

        fun List<ModifierGroupItem?>?.filterModifierGroups(): List<ModifierGroupItem> {
            // A group with no modifierGroup, or with invisible set to null, is kept.
            val groupIter = this.orEmpty().filterNotNull().filter {
                it.modifierGroup?.invisible != true
            }
            groupIter.forEach {
                it.optionItems =  it.optionItems.filterGroupOptions().toMutableList()
            }
            groupIter.forEach {
                it.options = it.options.filterSetOptions()
            }
            return groupIter.sortedWith(groupComparator)
        }

        // Any exception, or a null result, makes the whole call return null.
        val mp = try {
            menuRepository.getOrderSummary(storeCode, productId)
        }catch (e: Exception){
            return null
        } ?: return null

        // The price filter runs before the other steps, so only priced products get the
        // unavailable flag and group filtering.
        mp.products = mp.products.orEmpty().filterNotNull().asSequence()
            .onEach {
                product ->
                product.price = allProducts.firstOrNull {
                    product.id == it.matchId
                }
            }
            .filter { it.price != null }
            .onEach {
                product ->
                product.isUnavailable = isUnavailable(product.id)
            }.onEach {
                product ->
                product.modifierGroups = product.modifierGroups.filterModifierGroups().toMutableList()
            }.toList()
        val unavailableCount = mp.products.orEmpty().count {
            it?.isUnavailable == true
        }
        // For example, 3 products with 1 unavailable give unavailable false and
        // partiallyUnavailable true, while 0 products give unavailable true because 0 equals 0.
        val productsCount = mp.products.orEmpty().count()
        mp.unavailable = unavailableCount == productsCount
        mp.partiallyUnavailable = unavailableCount in 1..<productsCount
        return mp
    }
    private val productComparator = compareBy<OptionSelection>(
        { it.option?.unavailable == true }, { it.option?.sortOrder })
    private val groupComparator = ProductGroupComparator()

    // Ranks a group by the ordinal of the IngredientType whose toLowerName equals the group id.
    // Unmatched groups get Int.MAX_VALUE, so they sort last and keep their relative order.
    private class ProductGroupComparator : Comparator<ModifierGroupItem> {
        override fun compare(o1: ModifierGroupItem, o2: ModifierGroupItem): Int {
            val cat1 = IngredientType.values()
                .firstOrNull { it.toLowerName() == o1.modifierGroup?.id }?.ordinal
                ?: Int.MAX_VALUE
            val cat2 = IngredientType.values()
                .firstOrNull { it.toLowerName() == o2.modifierGroup?.id }?.ordinal
                ?: Int.MAX_VALUE
            return cat1.compareTo(cat2)
        }
    }
}
