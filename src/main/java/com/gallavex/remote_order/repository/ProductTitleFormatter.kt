/*
 * Builds a comma-separated ingredient summary for an order item. It lists the build type, then
 * free modifiers grouped in IngredientType order, then leftover modifiers, and appends the master
 * product description for series items.
 */
package com.gallavex.remote_order.repository

import app.menu.model.IngredientType
import app.order.dto.OrderItem
import com.gallavex.remote_order.menumodel.ProductSeries
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier

class ProductTitleFormatter(private val isSubwaySeriesUseCase: SeriesCategoryClassifier) {
    fun formatTitle(item: OrderItem): String {
        val ingredientsList = mutableListOf<String>()
        item.buildType?.let { ingredientsList.add(it) }
        var modifiers = item.modifiers ?: emptyList()
        // Each pass removes its matches, so a modifier is listed under at most one type. An
        // addDistinctItem modifier matches the first type.
        IngredientType.values().forEach { ingredientType ->
            val modifiersOfType = modifiers.filter { modifier ->
                modifier.modifierGroupId == ingredientType.toLowerName() || modifier.addDistinctItem == true
            }
            // Priced matches are skipped here and also removed at 99, so they never appear.
            ingredientsList.addAll(modifiersOfType.filter { it.price == null || it.price == 0.0 }.mapNotNull { it.name })
            // For bread, the first nested modifier of the first bread entry is listed as well.
            if (ingredientType == IngredientType.BREAD) {
                modifiersOfType.firstOrNull()?.modifiers?.firstOrNull()?.name?.let {
                    ingredientsList.add(it)
                }
            }
            modifiers = modifiers.minus(modifiersOfType)
        }
        ingredientsList.addAll(modifiers.mapNotNull { it.name })
        // Blank names are dropped, e.g. ["Italian", " ", "Ham "] gives "Italian, Ham".
        val text =
            ingredientsList.map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ")

        val seriesInfo =
            when (isSubwaySeriesUseCase.classifyItem(item)) {
                ProductSeries.NOT_SUBWAY_SERIES -> null
                else -> item.masterProductDescription
            }

        val summary = if (seriesInfo != null) "$text, $seriesInfo" else text

        return summary
    }
}
