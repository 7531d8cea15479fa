/*
 * Answers AppConfigProvider queries: one value is the Android ID read at construction, and the
 * others are looked up on each call from injected stores.
 */
package com.gallavex.common.location

import android.content.Context
import android.provider.Settings
import app.repository.AppPreferences
import app.repository.StoreRepository
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.ConfigStore

class AppSettingsProvider(
    private val userRepository: AppPreferences,
    private val setupRepository: StoreRepository,
    private val devSettings: ConfigStore,
    appContext: Context
) : AppConfigProvider {

    /**
     * Read once from the secure settings when the provider is built; getVersionName returns this
     * value.
     */
    private val deviceId: String = Settings.Secure.getString(
        appContext.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    override fun getVersionName(): String {
        return deviceId
    }

    override fun usesStoreAppHeader(): Boolean {
        val store = setupRepository.getStore(userRepository.getAuthHeader())
        // A null store or a null flag both yield false.
        return  store?.useStoreAppHeader == true
    }

    override fun getStringValue(defaultValue: String) = devSettings.getActiveKey() ?: defaultValue

    override fun isEnabled(): Boolean {
        // A store that is not ready reports disabled, whatever its enabled flag says.
        return if (devSettings.isStoreReady()) {
            devSettings.isStoreEnabled()
        } else false
    }

}
