/*
 * Stores a possibly null language abbreviation through the preferences repository's setEmail.
 */
package app.onboarding.usecase

import app.repository.AppPreferences

class SaveLanguageUseCase(private val repository: AppPreferences) {
    fun saveLanguage(language: String?) {
        repository.setEmail(language)
    }
}
