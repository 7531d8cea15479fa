/*
 * Forwards a menu request to the repository, passing sector2 before sector1, and returns its
 * result as is.
 */
package com.gallavex.common.location

import app.repository.OrderRepository

class GetMenuUseCase(
    private val menuRepository: OrderRepository
) {

    suspend operator fun invoke(
        sector1: String,
        sector2: String,
        isMainFetch: Boolean
    ) = menuRepository.getCartItems(sector2, sector1, isMainFetch)
}
