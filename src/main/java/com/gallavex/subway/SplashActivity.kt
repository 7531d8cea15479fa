/*
 * Hosts the splash screen by placing SplashFragment in a frame container and forwarding each
 * outcome reported through OutcomeListener to a FlowRouter from Koin. The router is built from the
 * fragment manager, the container id and this activity. A dynamic link Uri from the launch intent
 * is attached to HomeRoute outcomes before they reach the router.
 */
package com.gallavex.subway

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import app.connection.mapping.three.SplashFragment
import com.gallavex.common.base.BaseActivity
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.splash.binding.FrameContainerBinding as ActivityMainBinding
import com.gallavex.subway.di.Injectable
import com.gallavex.subway.navigation.onboarding.OnboardingEvent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val TAG = "SplashActivity"

class SplashActivity : BaseActivity(), OutcomeListener {
    private lateinit var binding: ActivityMainBinding

    private val logger: AnalyticsService by inject()
    /**
     * Lazy because binding is only set in onCreate; touching viewModel before that would fail on
     * the uninitialised binding.
     */
    private val routerParameters by lazy { parametersOf(supportFragmentManager, binding.frameContainer.id, this as OutcomeListener, null) }
    private val viewModel: FlowRouter by inject { routerParameters }
    private var dynamicLink: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the extra is absent; a non-Uri value under this key would make the cast throw.
        dynamicLink = intent?.extras?.get("DYNAMIC_LINK") as Uri?
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(binding.frameContainer.id, SplashFragment.newInstance())
            }
        }

        logger.setCustomKey(TAG, "onCreate done")
    }

    override fun handleOutcome(outcome: Injectable) {
        logger.setCustomKey(TAG, "navigateFromOutcome $outcome")

        // A HomeRoute outcome is replaced by a new one that carries the stored dynamic link; every
        // other outcome is passed on unchanged.
        if (outcome is OnboardingEvent.HomeRoute)
            viewModel.handleOutcome(OnboardingEvent.HomeRoute(dynamicLink))
        else
            viewModel.handleOutcome(outcome)
    }

    /**
     * super is not called, so back only logs and leaves the activity open.
     */
    override fun onBackPressed() {
        logger.setCustomKey(TAG, "onBackPressed")
    }
}
