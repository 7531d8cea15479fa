/*
 * Entry screen for incoming dynamic links: it resolves the link from the launching intent, stores
 * every query parameter through DynamicLinkStore, then hands off to onboarding, with or without
 * the link.
 */
package com.gallavex.dynamiclink

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.gallavex.core.analytics.DynamicLinkStore
import com.gallavex.splash.LayoutIds
import com.gallavex.subway.SplashNavigator
import org.koin.android.ext.android.inject

class DynamicLinkActivity : AppCompatActivity() {
    private val coreSettings: DynamicLinkStore by inject()
    private fun processLinkParams(deepLink: Uri?) {
        // Each query parameter is saved under its own name; a null link saves nothing here, but
        // saveJson still runs.
        deepLink?.queryParameterNames?.forEach { param ->
            val value = deepLink.getQueryParameter(param)
            coreSettings.saveValue(param, value)
        }

        coreSettings.saveJson()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.dynamicLinkLayoutId)

        val navManager = SplashNavigator(supportFragmentManager, -1)

        // Both listeners are bound to this activity, so they are removed if it stops before the
        // lookup completes.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                // Get deep link from result (may be null if no link is found)

                processLinkParams(pendingDynamicLinkData?.link)

                navManager.toOnboarding(this, pendingDynamicLinkData?.link)
            }
            .addOnFailureListener(this) { e ->
                Log.w("DynamicLinkActivity", "getDynamicLink:onFailure", e)

                // A failed lookup still goes on to onboarding, just without a link, so an error
                // does not leave the user stuck on this screen.
                navManager.toOnboarding(this)
            }
    }
}
