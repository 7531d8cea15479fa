package com.gallavex.common.location

import app.menu.model.ShopPricesVersion
import app.repository.OrderRepository

/**
 * Passes a pricing version on to the menu repository.
 */
class MenuSelectionUseCase(private val menuRepository: OrderRepository) {
    /**
     * Saves the provided pricing version in the menu repository.
     */
    fun selectMenu(shopPricesVersion: ShopPricesVersion) {
        // Forwards the version directly; nothing is checked or returned here.
        menuRepository.saveCurrentCart(shopPricesVersion)
    }
}
