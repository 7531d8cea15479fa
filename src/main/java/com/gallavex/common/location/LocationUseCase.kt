/*
 * Reads the saved address as a LatLng2 and writes new device locations to app preferences.
 */
package com.gallavex.common.location

import android.location.Location
import app.loyalty.model.LatLng2
import app.repository.AppPreferences

class LocationUseCase(
    private val repository: AppPreferences,
) {

    fun getStore(): LatLng2? {
        return repository.getSavedAddress()
    }

    /**
     * Returns null without saving when location is null; otherwise saves it and returns Unit.
     */
    fun updateLocation(location: Location?): Unit? {
        return location?.let {
            repository.saveLocation(it)
        }
    }

}
