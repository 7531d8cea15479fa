package com.gallavex.common.location

import app.repository.AppPreferences

/**
 * Retrieves loyalty point data.
 */
class LoyaltyBalanceUseCase(private val userRepository: AppPreferences) {
    /**
     * Gets the current number of loyalty points for the user.
     */
    fun getLoyaltyBalance(): Int? {
        // Null is passed through, so callers must handle a missing value.
        return userRepository.getCartCount()
    }
}
