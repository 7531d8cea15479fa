/*
 * Wraps an AppPreferences repository in a private constructor property.
 */
package com.gallavex.loyalty.rewards.domain

import app.repository.AppPreferences

class RepositoryHolder (
    private val repository: AppPreferences
)
