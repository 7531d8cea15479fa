/*
 * Holds an AppPreferences instance privately and declares no other members.
 */
package com.gallavex.profile_preferences.domain

import app.repository.AppPreferences

class UserRepositoryHolder(
    private val userRepository: AppPreferences
)
