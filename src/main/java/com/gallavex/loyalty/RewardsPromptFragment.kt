/*
 * Shows a prompt that asks the user to log in or register, with a flag image picked from the
 * country code saved in the key-value store. Each button sends a route event, tagged with the
 * screen name, to the host activity through OutcomeHandler, then logs an analytics event. The
 * handler is taken from the activity in onAttach, so it is set before onCreateView wires the
 * buttons.
 */
package com.gallavex.loyalty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.routes.RouteEvent
import com.gallavex.ui.common.CountryFlags
import com.gallavex.ui.common.binding.CoordinatorBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RewardsPromptFragment : Fragment(), KoinComponent {
    private lateinit var binding: CoordinatorBinding
    private var outcomeHandler: OutcomeHandler? = null
    /**
     * Passed into both LoginRoute and RegisterRoute as the screen that raised them.
     */
    private val screenName = "Rewards"
    private val session by inject<KeyValueStore>()
    private val analytics by inject<AnalyticsService>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, or this cast throws ClassCastException.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CoordinatorBinding.inflate(inflater, container, false)
        // The flag is read from the store on each access: "at" and "de" both give flagDe, and null
        // or any unlisted code gives flagDefault.
        binding.closeIcon.setImageResource(flagResId)
        // INVISIBLE hides the back icon but keeps its space in the layout.
        binding.backIcon.visibility = View.INVISIBLE

        binding.secondaryButton.setOnClickListener {
            outcomeHandler?.onOutcome(RouteEvent.LoginRoute(screenName))
            analytics.logEventWithParams("Rewards_Login_Prompt_Button")
        }
        binding.primaryButton.setOnClickListener {
            outcomeHandler?.onOutcome(RouteEvent.RegisterRoute(screenName))
            analytics.logEventWithParams("Rewards_Register_Prompt_Button")
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Flag drawable for the stored country code
    private val flagResId: Int
        get() = when (session.getString("country")) {
            "at" -> CountryFlags.flagDe
            "de" -> CountryFlags.flagDe
            "nl" -> CountryFlags.flagNl
            "se" -> CountryFlags.flagSe
            "fr" -> CountryFlags.flagFr
            "fi" -> CountryFlags.flagFi
            else -> CountryFlags.flagDefault
        }

    companion object {
        fun newInstance(): RewardsPromptFragment {
            return RewardsPromptFragment()
        }
    }
}
