/*
 * Reads the saved language from the default shared preferences and returns a context whose
 * configuration uses it. It also makes that language the process-wide default Locale.
 */
package com.gallavex.common.date

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import java.util.Locale

object LocaleManager {

    private fun updateLocale(context: Context, language: String?): Context {
        // A null saved value throws here. Any other string becomes a language-only Locale.
        val locale = Locale(language!!)
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        val newConfiguration = Configuration(configuration)

        // Set the locale based on the platform version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newConfiguration.setLocale(locale)
            // Only this returned context carries the new locale, so callers must use it. The older
            // branch instead changes the shared resources and returns the same context.
            return context.createConfigurationContext(newConfiguration)
        } else {
            newConfiguration.locale = locale
            resources.updateConfiguration(newConfiguration, resources.displayMetrics)
            return context
        }
    }

    fun getSavedLanguage(mContext: Context): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        return preferences.getString("language_key", "en") // Fallback to English
    }

    fun applySavedLocale(mContext: Context): Context {
        val language = getSavedLanguage(mContext)
        return updateLocale(mContext, language)
    }
}
