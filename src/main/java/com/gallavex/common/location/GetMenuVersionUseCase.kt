/*
 * Returns the repository's cache timestamp as a Long, read synchronously with no transformation.
 */
package com.gallavex.common.location

import app.repository.OrderRepository

class GetMenuVersionUseCase(
    private val menuRepository: OrderRepository,
) {
    operator fun invoke(): Long {
        return menuRepository.getCacheTimestamp()
    }

}
