/*
 * Holds a preferences repository reference and declares no other members.
 */
package com.gallavex.common.usecase

import app.repository.AppPreferences

class UserSettingsUseCase(
    private val userRepository: AppPreferences
) {

}
