/*
 * Copies Firebase Remote Config values into AppSettings for RemoteConfigManager.fetchConfig.
 * applyConfig runs after a successful fetch-and-activate, and handleFetchFailure runs on failure.
 * getFetchIntervalSeconds supplies the minimum fetch interval when the base class lazily builds
 * its config instance. Both paths write the same settings, so readers of AppSettings see either
 * remote values or fixed fallbacks.
 */
package com.gallavex.core.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.registration.RegistrationFlags
import com.gallavex.core.prefs.KeyValueStore

class DefaultRemoteConfigManager(
    private val remoteConfigUseCase: AppSettings,
    analyticsRepository: AnalyticsService,
    private val sharedPreferencesUtils: KeyValueStore,
) : RemoteConfigManager(analyticsRepository) {

    /**
     * The app/config only contacts the server and fetches new params if the cached values are
     * older than expiration time set by this field.
     *
     * We keep a default of 1 hour.
     */
    private val fetchIntervalSeconds = 3600L

    override fun applyConfig(config: FirebaseRemoteConfig) {
        // The remote "registration" value is a JSON string decoded with Gson into
        // RegistrationFlags, the same format SharedPreferencesAppSettings stores.
        val registration = Gson().fromJson(
            config.getString("registration"),
            RegistrationFlags::class.java
        )
        remoteConfigUseCase.setRegistration(registration)

        remoteConfigUseCase.setShowCalories(config.getBoolean("displayCalories"))
        // Remote key names differ from the setters ("lorroviaFormID", "subwaySeriesDescription",
        // "reOrder") and must match the remote parameter names exactly.
        remoteConfigUseCase.setLorroviaFormId(config.getString("lorroviaFormID"))

        remoteConfigUseCase.setMealDeal(config.getBoolean("mealDeal"))
        remoteConfigUseCase.setMealDealStrikeThrough(config.getBoolean("mealDealStrikeThrough"))

        remoteConfigUseCase.setPromoStrikeThrough(config.getBoolean("promoStrikeThrough"))
        remoteConfigUseCase.setNewHome(config.getBoolean("newHome"))
        remoteConfigUseCase.setSubwaySeriesDescriptions(config.getBoolean("subwaySeriesDescription"))
        remoteConfigUseCase.setReorder(config.getBoolean("reOrder"))
        // These two are forced off whatever the remote values are, on both the success and the
        // failure paths.
        remoteConfigUseCase.setUseLottie(false)
        remoteConfigUseCase.setSubwaySeriesAutoSelect(false)
    }

    override fun getFetchIntervalSeconds(): Long = fetchIntervalSeconds

    override fun handleFetchFailure() {
        val registration = Gson().fromJson(
            DefaultRegistry.getDefaultRegistrationJson(),
            RegistrationFlags::class.java
        )
        remoteConfigUseCase.setRegistration(registration)

        remoteConfigUseCase.setShowCalories(true)
        remoteConfigUseCase.setLorroviaFormId("")

        remoteConfigUseCase.setMealDeal(false)
        remoteConfigUseCase.setMealDealStrikeThrough(false)
        remoteConfigUseCase.setPromoStrikeThrough(false)
        remoteConfigUseCase.setReorder(false)
        // A stored new-home value from an earlier successful fetch is kept, and the value is
        // written as true only when the key is absent.
        if (!sharedPreferencesUtils.containsKey("NEW_HOME")) {
            remoteConfigUseCase.setNewHome(true)
        }
        remoteConfigUseCase.setSubwaySeriesDescriptions(true)
        remoteConfigUseCase.setUseLottie(false)
        remoteConfigUseCase.setSubwaySeriesAutoSelect(false)
    }
}
