package com.gallavex.common

/**
 * The translations loaded for the app's country and language, shared by the screens: section
 * name → key → text. Null until the first screen loads them from local storage.
 */
class TranslationsHolder {

    @get:JvmName("translationSections")
    var translations: Map<String, Map<String, String>>? = null

    fun getTranslations(): Map<String, Map<String, String>>? = translations

    fun getAllTranslations(): Map<String, Map<String, String>>? = translations

    fun getValue(): Map<String, Map<String, String>>? = translations

    fun sections(): Map<String, Map<String, String>>? = translations

    fun translationMap(): Map<String, Map<String, String>>? = translations
}
