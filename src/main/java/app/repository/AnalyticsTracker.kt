/*
 * Fans each analytics call out to Firebase Analytics, App Center, Crashlytics and a persistent
 * AnalyticsHistory, and shows a debug toast when the config provider reports enabled. Building an
 * instance stores it in the companion, so getInstance works only after construction. Firebase
 * Analytics is created lazily on first use through the provider. Names sent to App Center and
 * history get a country and sign-in prefix that is read from the key-value store on every call,
 * while Firebase receives the raw name.
 */
package app.repository

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.gallavex.core.analytics.AnalyticsHistory
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.prefs.KeyValueStore

class AnalyticsTracker(
    analyticsProvider: () -> FirebaseAnalytics,
    private val persistentEventHistory: AnalyticsHistory,
    private val sharedPreferencesUtils: KeyValueStore,
    private val appConfigUseCase: AppConfigProvider,
    private val context: Context
) : AnalyticsService {
    companion object {
        /**
         * Set in init by the most recently built tracker; reading it before any tracker exists
         * throws UninitializedPropertyAccessException.
         */
        lateinit var sharedInstance: AnalyticsService

        fun getInstance(): AnalyticsService {
            return sharedInstance
        }
    }


    /**
     * Defers the factory call until the first getAnalytics; lazy's default synchronized mode runs
     * the provider once even with concurrent callers.
     */
    private val analyticsLazy = lazy(AnalyticsLazyProvider(analyticsProvider))

    // First stack frame that is neither this class nor java.lang.Thread
    private fun findCallerElement(): StackTraceElement? {
        try {
            // Skips index 0 and any frame whose class is this tracker or starts with
            // java.lang.Thread, so the first remaining frame is the nearest outside caller;
            // forEachIndexed is inline, so the return below exits findCallerElement itself.
            Thread.currentThread().stackTrace.forEachIndexed { index, element ->
                if (index >= 1 && element.className != this::class.java.name
                    && element.className.indexOf("java.lang.Thread") != 0
                ) {
                    return element
                }
            }
        } catch (ex: Exception) {
            // A failure while reading the stack is reported to App Center, and the method then
            // falls through to null.
            Crashes.trackError(ex)
        }
        return null
    }

    private fun showDebugToast(message: String) {
        // Toasts appear only while the config provider is enabled; a Toast failure, such as a call
        // from a thread without a Looper, is reported instead of thrown.
        if (appConfigUseCase.isEnabled()) {
            try {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
                Crashes.trackError(ex)
            }
        }

    }

    /**
     * Kept in memory only, so each screen name is logged once per tracker instance and the set
     * starts empty again for a new instance.
     */
    private val trackedOnceEvents: HashSet<String> = hashSetOf()

    init {
        sharedInstance = this
    }

    /**
     * Switches all three SDKs together; the Firebase call forces the lazy analytics instance to be
     * created.
     */
    override fun setCollectionEnabled(enabled: Boolean) {
        getAnalytics().setAnalyticsCollectionEnabled(enabled)
        com.microsoft.appcenter.AppCenter.setEnabled(enabled)
        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(enabled)
    }


    /**
     * Copies each key with its untyped value into a map for App Center and history.
     */
    private fun Bundle.toMap(): Map<String, Any?> {
        return keySet().associate {
            it to get(it)
        }
    }

    override fun setCurrentScreen(name: String) {
        // Logs an event named after the screen the first time each name is seen; because the
        // bundle is null, logEvent writes no history record.
        if (!trackedOnceEvents.contains(name)) {
            trackedOnceEvents.add(name)
            logEvent(name, null)
        }
    }

    override fun setUserProperty(name: String, value: Any?) {
        val param = toEventParam(value)
        getAnalytics().logEvent(name, bundleOf(param))
        Analytics.trackEvent(buildEventName(name), mapOf("data" to value?.toString()))
        showDebugToast(buildEventName(name))
        // A null value still reaches Firebase and App Center, but it is left out of history.
        if (value != null) {
            persistentEventHistory.addEvent(buildEventName(name), mapOf(param), null)
        }
    }

    override fun recordScreenView(activity: String?, fragment: String?, section: String?, params: Map<String, Any>?) {
        // Screen views go only to history and App Center; Firebase Analytics gets no call here.
        persistentEventHistory.logScreenView(activity, fragment, section, params)
        Analytics.trackEvent(buildEventName("ScreenView"), mapOf("activity" to activity, "fragment" to fragment, "section" to section))
        showDebugToast(buildEventName("ScreenView, activity: $activity, fragment: $fragment"))
    }

    override fun getSessionId(): String? = getAnalytics().firebaseInstanceId

    // Prefixes the event name with the country and whether the user is signed in
    private fun buildEventName(name: String): String {
        // Example: a non-empty token and country "us" give "US_Post_Checkout" for "Checkout"; with
        // no country stored the prefix is "NOT_DEFINED_", and a null from getString turns into
        // "null_".
        val userId = sharedPreferencesUtils.getString("subway_token_auth_com", "")
        val token = if (!userId.isNullOrEmpty()) "Post_" else "Pre_"
        val countryPrefix = sharedPreferencesUtils.getString("country", "NOT_DEFINED")
            ?.uppercase() + "_"
        return countryPrefix + token + name
    }

    override fun recordThrowable(exception: Throwable) {
        // Tags logs with the first frame outside this class; if none is found the class is UNKNOWN
        // and callee.toString() yields "null".
        val callee = findCallerElement()
        val className = callee?.className ?: "UNKNOWN"
        Log.e(callee.toString(), "Exception: ${exception.localizedMessage}")
        Crashes.trackError(exception, mapOf("class" to className, "stackTrace" to callee.toString()), null)
        persistentEventHistory.logException(className, callee.toString(), exception)
    }

    override fun getUserId(): String? = persistentEventHistory.getUserId()

    override fun setCustomKey(name: String, value: Any?) {
        // A null value is dropped entirely; a non-null one goes to the Crashlytics log as "name :
        // value", App Center and history, but not to Firebase Analytics.
        if (value == null) return
        val param = toEventParam(value)
        Firebase.crashlytics.log("$name : $value")
        Analytics.trackEvent(buildEventName(name), mapOf("data" to value.toString()))
        persistentEventHistory.addEvent(buildEventName(name), mapOf(param), null)
        showDebugToast(buildEventName(name))
    }

    private fun toEventParam(value: Any?): Pair<String, Any?> {
        // Booleans are sent as strings and Ints under the key "id"; everything else, null
        // included, keeps the "value" key, so 7 gives "id" to 7 and true gives "value" to "true".
        return when (value) {
            is Boolean -> {
                "value" to value.toString()
            }
            is Int -> {
                "id" to value
            }
            else -> {
                "value" to value
            }
        }
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        getAnalytics().logEvent(name, bundle)
        // App Center takes string values, so each bundle value goes through toString, and null
        // stays null.
        Analytics.trackEvent(buildEventName(name), bundle?.toMap()?.mapValues { it.value?.toString() })
        showDebugToast(buildEventName(name))
        if (bundle != null) {
            persistentEventHistory.addEvent(buildEventName(name), bundle.toMap(), null)
        }
    }

    override fun logEventWithParams(name: String, vararg data: Pair<String, Any?>) {
        // bundleOf throws for value types a Bundle cannot hold; unlike logEvent, history gets an
        // entry here even when data is empty.
        getAnalytics().logEvent(name, bundleOf(*data))
        Analytics.trackEvent(buildEventName(name), data.associate { it.first to it.second?.toString() })
        persistentEventHistory.addEvent(buildEventName(name), data.toMap(), null)
        showDebugToast(buildEventName(name))
    }

    private fun getAnalytics(): FirebaseAnalytics {
        return analyticsLazy.value
    }

}
