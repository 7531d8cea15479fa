/*
 * Saves share data by handing the whole map to AppPreferences.setHeaders.
 */
package com.gallavex.loyalty.sharecode

import app.repository.AppPreferences

class ShareDataWriter(private val userRepository: AppPreferences) {
    fun saveShareData(data: Map<String, String>) {
        userRepository.setHeaders(data)
    }
}
