/*
 * Holds an order repository but declares no methods that use it.
 */
package com.gallavex.common.usecase

import app.repository.OrderRepository

class MenuUseCase(
    private val menuRepository: OrderRepository
) {

}
