package com.gallavex.testing

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives the Robolectric device the settings a real device always has, before the app is created:
 * the Android ID, which the app reads while it starts.
 */
class DeviceSettings : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Each test's App starts Koin again: the previous test's container is closed first.
        org.koin.core.context.stopKoin()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }
}
