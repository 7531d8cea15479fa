package com.gallavex.ui.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallavex.core.prefs.KeyValueStore
import java.util.Locale

object TranslationResolver {
    private class TranslationMapType : TypeToken<Map<String, Map<String, String>>>() {}

    /**
     * Expects "key1|key2", e.g. "menu|title" reads map["menu"]["title"]. Returns "" when language
     * or country is unset, an entry is missing, or the split does not give exactly two parts.
     */
    fun translate(sharedPreferencesUtils: KeyValueStore, translation: String): String {
        var result = ""
        val pair = translation.split("|")
        val key1 = pair[0]
        val key2 = if (pair.size == 2) pair[1] else null

        val mapType = TranslationMapType().type

        val language = sharedPreferencesUtils.getString("language")?.lowercase(Locale.getDefault())
        // Kept as stored: the splash saves the translations under the CMS abbreviation as it comes (e.g. fr_FR).
        val country = sharedPreferencesUtils.getString("country")
        if (language != null && country != null) {
            // Translations are stored as a JSON string in the key-value store, keyed by language and country.
            val translationJson = sharedPreferencesUtils.getString("subway_translations_const_${language}_$country") ?: "{}"
            val translationMap: Map<String, Map<String, String>> = Gson().fromJson(translationJson, mapType)
            translationMap[key1]?.let { result = it[key2] ?: "" }
        }

        return result
    }
}
