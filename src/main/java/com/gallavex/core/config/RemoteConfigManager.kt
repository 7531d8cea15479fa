package com.gallavex.core.config

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gallavex.core.CoreThemeIds
import com.gallavex.core.analytics.AnalyticsService

abstract class RemoteConfigManager(private val analyticsRepository: AnalyticsService) {

    private val version = CoreThemeIds.THEME

    /**
     * Wrapping the firebaseRemoteConfig to lazy instantiate,
     * executing the entire RemoteConfig block,
     * the first time the remoteConfig variable is referenced.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        // Runs only on first access of remoteConfig, including through fetchConfig's default
        // argument.
        FirebaseRemoteConfig.getInstance().apply {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(getFetchIntervalSeconds())
                .build()

            // Both calls return tasks that are not awaited here.
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(version)
        }
    }

    /**
     * [fetchConfig] fetches and activates the remote configs. On success they are applied
     * with [applyConfig], on failure [handleFetchFailure] is called.
     * [FetchResultLogger] simply logs the status of the operation.
     */
    fun fetchConfig(config: FirebaseRemoteConfig = remoteConfig) {
        // fetchAndActivate honors the minimum fetch interval. Inside that interval, cached values
        // are activated and the success path still runs.
        config.fetchAndActivate()
            // Called when the task completes, successfully or unsuccessfully
            .addOnCompleteListener(FetchResultLogger)
            .addOnSuccessListener {
                Log.d("RemoteConfigManager", "RemoteConfig fetched ($it)")
                // Listeners run on the main thread, so applyConfig and handleFetchFailure must not
                // block.
                applyConfig(config)
                // Runs after applyConfig and reads the same activated mealDeal value.
                trackMealDealVariant(config)
            }
            // Called when unsuccessful
            .addOnFailureListener {
                Log.e("RemoteConfigManager", "RemoteConfig failed", it)
                handleFetchFailure()
            }
    }

    private fun trackMealDealVariant(config: FirebaseRemoteConfig) {
        analyticsRepository.logEventWithParams(
            "meal_deal_variant",
            "meal_deal_is_enabled" to config.getBoolean("mealDeal")
        )
    }

    abstract fun applyConfig(config: FirebaseRemoteConfig)
    abstract fun handleFetchFailure()

    private object FetchResultLogger : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            // The result is true when fetched values were newly activated and false when the
            // active ones were already current.
            if (task.isSuccessful) {
                Log.d(
                    "RemoteConfigManager",
                    "Config params updated: ${task.result}"
                )
            }
        }
    }

    abstract fun getFetchIntervalSeconds(): Long
}
