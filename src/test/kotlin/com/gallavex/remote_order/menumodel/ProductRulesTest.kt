/*
 * Tests menu-model rules on plain objects, with no activity involved. ProductOptionsResolver
 * matches a master product's sizes against the store's price list and a list of unavailable items.
 * The visibility comparator orders the resolved products, CustomisationGroup checks its minimum
 * and maximum, and createModifiersDto flattens nested modifier choices. Every model is built with
 * positional constructor arguments, so a change in a parameter order shows up here.
 */
package com.gallavex.remote_order.menumodel

import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.ModifierGroup
import app.menu.model.ModifierGroupItem
import app.menu.model.Option
import app.menu.model.OptionSelection
import app.menu.model.PriceInfo
import com.gallavex.common.analytics.createModifiersDto
import com.gallavex.common.location.SortProductsUseCase
import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationOption
import menu.dto.UnavailableItemDTO
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the product screens rest on: which sizes a product is offered in at the store's prices,
 * and when a customisation group's choice is complete.
 */
class ProductRulesTest {

    /**
     * Builds one MenuProduct per size id, all under the master id MP1; each size is kept only if a
     * PriceInfo carries its id.
     */
    private fun product(vararg sizes: String) = MasterProduct(
        "MP1", null, "Club", "en-GB", null, null, null, null, null,
        sizes.map { MenuProduct(it, "MP1", null, null, null) }, null, null, currency = null
    )

    @Test
    fun onlySizesWithAStorePriceAreOfferedAndTheirAvailabilityIsTheStoresList() {
        // Each price is keyed by the size id in its second argument; BTSALAD below has no price.
        val prices = listOf(PriceInfo("p6", "BT6", "111", null, 4.5), PriceInfo("p12", "BT12", "112", null, 7.0))
        // The unavailable entry ends one day from now, so BT12 counts as sold out at the time of
        // the call.
        val soldOutUntilTomorrow = listOf(UnavailableItemDTO(DateTime.now().plusDays(1).toString(), "BT12"))

        val resolved = ProductOptionsResolver().resolveSelections(prices, product("BT6", "BT12", "BTSALAD"), soldOutUntilTomorrow)

        // BTSALAD has no price and is dropped; the remaining sizes keep the product's order.
        assertEquals(listOf("BT6", "BT12"), resolved.products!!.map { it.id })
        assertEquals(4.5, resolved.products!![0].price!!.price!!, 0.0)
        // One of the two sizes is sold out, which makes the product partially unavailable but not
        // unavailable.
        assertEquals(listOf(false, true), resolved.products!!.map { it.isUnavailable })
        assertTrue(resolved.partiallyUnavailable)
        assertFalse(resolved.unavailable)
    }

    @Test
    fun anItemBackOnSaleIsAvailableAgain() {
        val prices = listOf(PriceInfo("p6", "BT6", "111", null, 4.5))
        // The entry's end time has already passed, so it no longer applies.
        val soldOutUntilYesterday = listOf(UnavailableItemDTO(DateTime.now().minusDays(1).toString(), "BT6"))

        val resolved = ProductOptionsResolver().resolveSelections(prices, product("BT6"), soldOutUntilYesterday)

        assertFalse(resolved.products!!.single().isUnavailable)
        assertFalse(resolved.unavailable)
    }

    @Test
    fun aSoldOutProductComesAfterTheAvailableOnesInItsCategory() {
        val prices = listOf(PriceInfo("p6", "BT6", "111", null, 4.5), PriceInfo("p12", "BT12", "112", null, 7.0))
        val soldOutUntilTomorrow = listOf(UnavailableItemDTO(DateTime.now().plusDays(1).toString(), "BT12"))
        // soldOut's only size is BT12, so it resolves as unavailable, while onSale, with only BT6,
        // does not.
        val soldOut = ProductOptionsResolver().resolveSelections(prices, product("BT12"), soldOutUntilTomorrow)
        val onSale = ProductOptionsResolver().resolveSelections(prices, product("BT6"), soldOutUntilTomorrow)

        // soldOut is listed first, so the comparator has to move it after onSale.
        val category = mutableListOf(soldOut, onSale).apply { sortWith(SortProductsUseCase.ProductVisibilityComparator()) }

        assertEquals(listOf(false, true), category.map { it.unavailable })
    }

    /**
     * The third argument is true for the first [selected] options; for example, selected = 2 gives
     * true, true, false.
     */
    private fun group(min: Int?, max: Int?, selected: Int) = CustomisationGroup(
        "Cheese", "Choose", min, max,
        (0 until 3).map { CustomisationOption("Option $it", false, it < selected, false, null, null, null, null) {} }
    )

    @Test
    fun aGroupsChoiceIsCompleteOnlyBetweenItsMinimumAndMaximum() {
        // With a minimum of 1 and a maximum of 2, zero selections is below the range, two is
        // inside it and three is above it; null bounds accept zero.
        assertFalse(group(min = 1, max = 2, selected = 0).isSelectionValid())
        assertTrue(group(min = 1, max = 2, selected = 2).isSelectionValid())
        assertFalse(group(min = 1, max = 2, selected = 3).isSelectionValid())
        assertTrue(group(min = null, max = null, selected = 0).isSelectionValid())
    }

    @Test
    fun aFullMultipleChoiceGroupTakesNoMoreButASingleChoiceGroupSwaps() {
        // A group full at a maximum of 2 takes no more, but a group with a maximum of 1 still
        // reports true when its one slot is taken.
        assertFalse(group(min = 0, max = 2, selected = 2).canSelectMore())
        assertTrue(group(min = 0, max = 2, selected = 1).canSelectMore())
        assertTrue(group(min = 1, max = 1, selected = 1).canSelectMore())
    }

    private fun group(id: String, options: List<Option>?, optionItems: List<OptionSelection>?) =
        ModifierGroupItem(id, ModifierGroup(id, id, "en-GB", false), 0, 1, options, optionItems, null)

    @Test
    fun anOptionCarriesTheChoicesOfEachOfItsSubGroups() {
        val picked = { id: String -> Option(id, id, "en-GB", null, null, selected = true) }
        // The bread option nests two sub-groups, each with one selected option; the DTO is
        // expected to list those nested choices and not OPT_WHITE itself.
        val bread = OptionSelection(
            "OPT_WHITE", picked("OPT_WHITE"), "MG_BREAD",
            listOf(group("MG_TOAST", listOf(picked("OPT_TOASTED")), null), group("MG_CUT", listOf(picked("OPT_HALVES")), null)),
            isSelected = true
        )
        val sub = product("BT6").apply {
            // The choice hangs off the modifier groups of selectedProduct, which is the path the
            // DTO is built from in this test.
            selectedProduct = products!!.single().apply { modifierGroups = listOf(group("MG_BREAD", null, listOf(bread))) }
        }

        val modifiers = sub.createModifiersDto("EUR")

        // The result is one DTO for the bread group, whose modifiers are the sub-groups' options
        // in their listed order.
        assertEquals(listOf("OPT_TOASTED", "OPT_HALVES"), modifiers.single().modifiers!!.map { it.itemId })
    }
}
