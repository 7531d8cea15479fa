/*
 * Returns the repository's current cart as a nullable ShopPricesVersion, read synchronously with
 * no transformation or fallback.
 */
package com.gallavex.common.location

import app.menu.model.ShopPricesVersion
import app.repository.OrderRepository

class GetStoreInfoUseCase(
    private val menuRepository: OrderRepository,
) {

    operator fun invoke(): ShopPricesVersion? {
        return menuRepository.getCurrentCart()
    }

}
