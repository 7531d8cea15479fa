/*
 * Keeps a preferences repository reference; the class declares no other members.
 */
package com.gallavex.common.usecase

import app.repository.AppPreferences

class UserHolderUseCase(
    private val userRepository: AppPreferences
) {

}
