/*
 * Persists AppSettings in a KeyValueStore with one key per setting, so values written by
 * DefaultRemoteConfigManager last until the next write. Each getter supplies its own default for a
 * missing key: new home, calories and series descriptions read as true, and the other booleans
 * read as false. Registration flags are stored as Gson JSON and rebuilt on read, and
 * DefaultRegistry supplies both the fallback JSON and the object returned when parsing fails.
 */
package com.gallavex.core.config

import com.google.gson.Gson
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.registration.RegistrationFlags
import com.gallavex.core.prefs.KeyValueStore

/**
 * [AppSettings] kept in a [KeyValueStore].
 *
 * @property sharedPreferencesUtils KeyValueStore the settings are stored in.
 * @property analyticsRepository Reference of AnalyticsService Interface object.
 */
class SharedPreferencesAppSettings(
    private val sharedPreferencesUtils: KeyValueStore,
    private val analyticsRepository: AnalyticsService,
) : AppSettings {

    /**
     * These string values are the stored key names, so changing one leaves saved values unread and
     * the getter returns its default. DefaultRemoteConfigManager.handleFetchFailure also checks
     * "NEW_HOME" by its literal name, so the two must stay equal.
     */
    companion object {
        private const val NEW_HOME = "NEW_HOME"

        private const val CALORIES_ENABLED = "SHOW_CALORIES"

        private const val MEAL_DEAL_ENABLED = "MEAL_DEAL"

        private const val MEAL_DEAL_STRIKE_THROUGH_ENABLED = "MEAL_DEAL_STRIKE_THROUGH"

        private const val PROMO_STRIKE_THROUGH_ENABLED = "PROMO_STRIKE_THROUGH"

        private const val LORROVIA_FORM_ID = "LORROVIA_FORM_ID"

        private const val SUBWAY_SERIES_DESCRIPTIONS = "SUBWAY_SERIES_DESCRIPTIONS"
        private const val SUBWAY_SERIES_AUTO_SELECT = "SUBWAY_SERIES_AUTO_SELECT"
        private const val USE_LOTTIE = "USE_LOTTIE"
        /**
         * Changing the suffix reads from an empty slot, so the default registration JSON applies
         * until setRegistration runs again.
         */
        private const val REGISTRATION = "REGISTRATION_v2"
        private const val REORDER = "REORDER_V1"
    }

    override fun setNewHome(isNewHome: Boolean) {
        sharedPreferencesUtils.putBoolean(NEW_HOME, isNewHome)
    }

    /**
     * Defaults to true, so the new home counts as on before any value is stored.
     */
    override fun isNewHome(): Boolean = sharedPreferencesUtils.getBoolean(NEW_HOME, true)

    override fun setUseLottie(isUseLottie: Boolean) {
        sharedPreferencesUtils.putBoolean(USE_LOTTIE, isUseLottie)
    }

    override fun isUseLottie(): Boolean = sharedPreferencesUtils.getBoolean(USE_LOTTIE, false)


    override fun setSubwaySeriesDescriptions(isSubwaySeriesDescriptions: Boolean) {
        sharedPreferencesUtils.putBoolean(SUBWAY_SERIES_DESCRIPTIONS, isSubwaySeriesDescriptions)
    }

    override fun isSubwaySeriesDescriptions(): Boolean =
        sharedPreferencesUtils.getBoolean(SUBWAY_SERIES_DESCRIPTIONS, true)

    override fun setSubwaySeriesAutoSelect(isSubwaySeriesAutoSelect: Boolean) {
        sharedPreferencesUtils.putBoolean(SUBWAY_SERIES_AUTO_SELECT, isSubwaySeriesAutoSelect)
    }

    override fun isSubwaySeriesAutoSelect(): Boolean =
        sharedPreferencesUtils.getBoolean(SUBWAY_SERIES_AUTO_SELECT, false)

    /**
     * Serializes the whole flags object and logs the exact JSON as an analytics event, so every
     * call produces one event, including the reset on the failure path.
     */
    override fun setRegistration(registration: RegistrationFlags) {
        val jsonString = Gson().toJson(registration)
        sharedPreferencesUtils.putString(REGISTRATION, jsonString)

        analyticsRepository.logEventWithParams(
            "REGISTRATION_v2_set",
            Pair("json", jsonString)
        )
    }

    override fun getRegistration(): RegistrationFlags {
        val defaultJson = DefaultRegistry.getDefaultRegistrationJson()
        // With nothing stored, this parses the DefaultRegistry JSON, so the result matches
        // createDefaultRegistration().
        val json = sharedPreferencesUtils.getString(REGISTRATION, defaultJson)

        return try {
            Gson().fromJson(json, RegistrationFlags::class.java)
        } catch (ex: Exception) {
            // The bad JSON goes into the recorded exception message for diagnosis, and the caller
            // still gets a usable default instead of an exception.
            val exception = Exception("Invalid json for Registration: $json")
            analyticsRepository.recordThrowable(exception)

            DefaultRegistry.createDefaultRegistration()
        }
    }

    override fun setLorroviaFormId(lorroviaFormId: String) {
        sharedPreferencesUtils.putString(LORROVIA_FORM_ID, lorroviaFormId)
    }

    override fun getLorroviaFormId(): String {
        // A null from the store becomes an empty string, so callers never receive null.
        return sharedPreferencesUtils.getString(LORROVIA_FORM_ID) ?: ""
    }

    override fun setShowCalories(isShowCalories: Boolean) {
        sharedPreferencesUtils.putBoolean(CALORIES_ENABLED, isShowCalories)
    }

    /**
     * Calories show by default, while the boolean getters below default to false.
     */
    override fun isShowCalories(): Boolean =
        sharedPreferencesUtils.getBoolean(CALORIES_ENABLED, true)

    override fun setMealDeal(isMealDeal: Boolean) {
        sharedPreferencesUtils.putBoolean(MEAL_DEAL_ENABLED, isMealDeal)
    }

    override fun setMealDealStrikeThrough(isMealDealStrikeThrough: Boolean) {
        sharedPreferencesUtils.putBoolean(
            MEAL_DEAL_STRIKE_THROUGH_ENABLED,
            isMealDealStrikeThrough
        )
    }

    override fun isMealDealStrikeThrough(): Boolean =
        sharedPreferencesUtils.getBoolean(MEAL_DEAL_STRIKE_THROUGH_ENABLED, false)

    override fun setPromoStrikeThrough(isPromoStrikeThrough: Boolean) {
        sharedPreferencesUtils.putBoolean(PROMO_STRIKE_THROUGH_ENABLED, isPromoStrikeThrough)
    }

    override fun isPromoStrikeThrough(): Boolean =
        sharedPreferencesUtils.getBoolean(PROMO_STRIKE_THROUGH_ENABLED, false)

    override fun setReorder(isReorder: Boolean) {
        sharedPreferencesUtils.putBoolean(REORDER, isReorder)
    }

    override fun isReorder(): Boolean = sharedPreferencesUtils.getBoolean(REORDER, false)
}
