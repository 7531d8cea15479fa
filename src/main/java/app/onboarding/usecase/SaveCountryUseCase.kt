/*
 * Stores a possibly null country abbreviation through the preferences repository's setCity.
 */
package app.onboarding.usecase

import app.repository.AppPreferences

class SaveCountryUseCase(private val repository: AppPreferences) {
    fun saveCountry(country: String?) {
        repository.setCity(country)
    }
}
