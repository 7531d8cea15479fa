/*
 * Holds a StoreRepository privately and declares no other members.
 */
package com.gallavex.profile_preferences.domain

import app.repository.StoreRepository

class SetupRepositoryHolder(
    private val setupRepository: StoreRepository
)
