/*
 * Sets up the whole application when the process starts. In onCreate it first copies stored
 * preference values into a SharedPreferencesStore, but only once, then starts Koin so the injected
 * fields can be used. After that it starts crash reporting, debugging, time, push, places and
 * AppCenter libraries, and logs a custom key after each step. It registers itself for activity
 * lifecycle callbacks but reacts only to resumes: for each AppCompatActivity other than
 * SplashActivity, it shows the setup status on the main thread and runs the user data migration in
 * the background.
 */
package com.gallavex.subway

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.stetho.Stetho
import com.google.android.libraries.places.api.Places
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kumulos.android.Kumulos
import com.kumulos.android.KumulosConfig
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.gallavex.common.location.MigrateUserDataUseCase
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.common.usecase.SetupStatusUseCase
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.core.Secrets
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.subway.di.getModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

open class App : androidx.multidex.MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    companion object {
        private var instance: App? = null
    }

    /**
     * Koin resolves each of these lazily on first access, so none of them may be read before
     * startDependencyInjection has run in onCreate.
     */
    private val settingsStore: UserPreferenceUseCase by inject()
    private val logger: AnalyticsService by inject()
    private val updateChecker: SetupStatusUseCase by inject()
    private val dialogManager: OrderItemListener by inject()
    private val dataMigrator: MigrateUserDataUseCase by inject()

    private fun checkDataMigration() {
        // A new IO scope is created on every call, so the migration runs again on each qualifying
        // resume and is not bound to any activity.
        CoroutineScope(Job() + IO).launch {
            dataMigrator()
        }
    }

    private fun checkForceUpdate(activity: AppCompatActivity) {
        val ioScope = CoroutineScope(Job() + IO)
        val uiScope = CoroutineScope(Job() + Main)
        // The setup status is fetched on IO, and the dialog is then launched on a Main scope
        // because it is shown through the activity's fragment manager.
        ioScope.launch {
            val setupStatus = updateChecker.getSetupStatus()
            uiScope.launch { dialogManager.show(setupStatus, fragmentManager = activity.supportFragmentManager) }
        }
    }

    private fun logMessage(message: Any?) {
        // Every progress message from onCreate is recorded under the same key, "App", with the
        // message as its value.
        logger.setCustomKey("App", message)
    }

    /**
     * Open so a subclass can change how Koin starts; it must run before any injected property is
     * read.
     */
    open fun startDependencyInjection() {
        startKoin {
            androidContext(this@App)
            modules(loadRemoteModules())
        }
    }

    /**
     * Open so a subclass can supply other modules; by default it returns the getModules list bound
     * to a fixed base URL.
     */
    open fun loadRemoteModules(): List<Module> {
        return getModules().withBaseUrl(url = "https://cms.example/")
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // init preferences
        com.pixplicity.easyprefs.library.Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
        val cachedPreferences: SharedPreferencesStore = SharedPreferencesStore(applicationContext)
        if (!cachedPreferences.getBoolean("EASYPREF_MIGRATED", false)) {

            for (entry in com.pixplicity.easyprefs.library.Prefs.getAll().entries) {
                val key = entry.key
                val value = entry.value
                // Null values are written as null strings; values of any type other than String,
                // Int, Boolean or Long are not copied.
                if (value == null || value is String) {
                    cachedPreferences.putString(key, entry.value as String?)
                } else if (value is Int) {
                    cachedPreferences.putInt(key, (entry.value as Int).toInt())
                } else if (value is Boolean) {
                    cachedPreferences.putBoolean(key, entry.value as Boolean)
                } else if (value is Long) {
                    cachedPreferences.putLong(key, (entry.value as Long).toLong())
                }
            }
            cachedPreferences.putBoolean("EASYPREF_MIGRATED", true)
        }
        // Setup DI as early as possible
        startDependencyInjection()
        // This is the first use of the injected logger, so it has to come after DI has started.
        logMessage("onCreate DI setup")
        // Setup logger services as early as possible
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        logMessage("onCreate FirebaseCrashlytics setup")
        Stetho.initializeWithDefaults(this)
        logMessage("onCreate Stetho setup")
        JodaTimeAndroid.init(this)
        logMessage("onCreate JodaTimeAndroid setup")
        val params = KumulosConfig.Builder(Secrets.getKumulosApiKey2(), Secrets.getKumulosSecretKey2()).build()
        Kumulos.initialize(this, params)
        Kumulos.pushRegister(this)
        logMessage("onCreate Kumulos setup")
        // Places setup
        Places.initialize(applicationContext, Secrets.getGooglePlacesKey2())
        logMessage("onCreate Places setup")

        // Registers this object, so onActivityResumed below runs for every activity in the app.
        registerActivityLifecycleCallbacks(this)

        // The listener is installed before AppCenter.start registers the Crashes service.
        Crashes.setListener(CrashListener(settingsStore, logger))
        com.microsoft.appcenter.AppCenter.start(
            this,
            Secrets.getAppCenterKey2(),
            Analytics::class.java,
            Crashes::class.java
        )

        // AppCenter is always started, but it stays enabled only when the stored preference
        // reports a registered user.
        com.microsoft.appcenter.AppCenter.setEnabled(
            settingsStore.isRegistered()
        )
        logMessage("onCreate AppCenter setup")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // ignored
    }

    override fun onActivityStarted(activity: Activity) {
        // ignored
    }

    override fun onActivityResumed(activity: Activity) {
        // SplashActivity and non-AppCompat activities are skipped; every other resume, including a
        // rotation or a return from the background, runs both checks again.
        if (activity is AppCompatActivity && activity !is SplashActivity) {
            checkForceUpdate(activity)
            checkDataMigration()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // ignored
    }

    override fun onActivityStopped(activity: Activity) {
        // ignored
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // ignored
    }

    override fun onActivityDestroyed(activity: Activity) {
        // ignored
    }
}
