/*
 * Handles splash and onboarding navigation. toOnboarding starts SplashActivity, and the other
 * methods replace the content of one container fixed at construction.
 */
package com.gallavex.subway

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import onboarding.analytics.AnalyticsPagerFragment
import app.onboarding.countryselection.CountriesFragment
import app.connection.mapping.three.SplashFragment
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.core.fragment.startActivity
import com.gallavex.subway.navigation.onboarding.OnboardingNavigator

class SplashNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : OnboardingNavigator {
    override fun toOnboarding(context: Context, dynamicLink: Uri?) {
        val intent = Intent(context, SplashActivity::class.java)
        // The Uri, which may be null, goes into the "DYNAMIC_LINK" extra for SplashActivity to
        // read.
        intent.putExtra("DYNAMIC_LINK", dynamicLink)
        startActivity(intent, context)
    }

    /**
     * toHome shows SplashFragment in the container.
     */
    override fun toHome() =
        fragmentManager.replaceFragment(containerId, SplashFragment.newInstance())

    /**
     * The url, which may be null, is handed to CountriesFragment.
     */
    override fun toWeb(url: String?) =
        fragmentManager.replaceFragment(containerId, CountriesFragment.newInstance(url))

    /**
     * The fragment shown here is AnalyticsPagerFragment.
     */
    override fun toCountryPicker() {
        fragmentManager.replaceFragment(
            containerId,
            AnalyticsPagerFragment.newInstance()
        )
    }

}
