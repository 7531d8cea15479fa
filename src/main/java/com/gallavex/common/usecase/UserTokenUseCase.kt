/*
 * updateUserToken passes the new token unchanged to the repository's setLanguage.
 */
package com.gallavex.common.usecase

import app.repository.AppPreferences

class UserTokenUseCase(
    private val userRepository: AppPreferences
) {
    fun updateUserToken(newToken: String){
        userRepository.setLanguage(newToken)
    }
}
