/*
 * Reduces the menu category type to a ProductSeries: SUBWAY_SERIES and SUB_MELT carry over, and
 * every other type becomes NOT_SUBWAY_SERIES.
 */
package com.gallavex.remote_order.menumodel

import app.menu.model.Category
import app.menu.model.MasterProduct
import app.order.dto.OrderItem

class SeriesCategoryClassifier(
    private val determineMenuCategoryTypeUseCase: DetermineMenuCategoryTypeUseCase
) {

    private fun classifyList(categories: List<Category>?): ProductSeries =
        when (determineMenuCategoryTypeUseCase.determineCategory(categories)) {
            DetermineMenuCategoryTypeUseCase.Companion.MenuCategoryType.SUBWAY_SERIES ->
                ProductSeries.SUBWAY_SERIES
            DetermineMenuCategoryTypeUseCase.Companion.MenuCategoryType.SUB_MELT ->
                ProductSeries.SUB_MELT
            else -> ProductSeries.NOT_SUBWAY_SERIES
        }

    fun classifyItem(item: OrderItem): ProductSeries =
        classifyList(item.categories)

    /**
     * A null product passes a null list, which determineCategory turns into OTHER and so
     * NOT_SUBWAY_SERIES.
     */
    fun classifyCategory(category: MasterProduct?): ProductSeries =
        classifyList(category?.categories)
}
