/*
 * Adapts a FirebaseAnalytics factory into a plain function object that forwards every call to that
 * factory.
 */
package app.repository

import com.google.firebase.analytics.FirebaseAnalytics

internal class AnalyticsLazyProvider(private val analyticsProvider: () -> FirebaseAnalytics) :
    (() -> FirebaseAnalytics) {
    override fun invoke(): FirebaseAnalytics {
        return analyticsProvider.invoke()
    }
}
