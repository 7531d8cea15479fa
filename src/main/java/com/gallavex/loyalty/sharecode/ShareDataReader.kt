/*
 * Returns the full preference map from AppPreferences as share data.
 */
package com.gallavex.loyalty.sharecode

import app.repository.AppPreferences

class ShareDataReader(private val userRepository: AppPreferences) {
    fun getShareData(): Map<String, String> {
        return userRepository.getAllPreferences()
    }
}
