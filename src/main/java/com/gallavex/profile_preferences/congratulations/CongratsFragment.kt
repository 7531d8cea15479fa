/*
 * Shows the congratulations screen and routes the continue button by its arguments. In the cart
 * flow it just finishes the host activity. In the route flow it asks the view model for the reward
 * destination; otherwise it logs an analytics event and asks for the home destination. The view
 * model posts the destination as an event, which the fragment observes and hands to the host's
 * OutcomeHandler. The host activity must be an OutcomeHandler, a BaseActivity and an AuthActivity,
 * since it is cast to each.
 */
package com.gallavex.profile_preferences.congratulations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gallavex.common.base.BaseActivity
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.profile_preferences.LayoutIds
import com.gallavex.profile_preferences.ViewIds
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.Button
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class CongratsFragment : Fragment() {

    companion object {
        /**
         * A null isCart is stored as false; a null route is stored too and selects the home path.
         */
        internal fun newInstance(isCart: Boolean?, route: String?) = CongratsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("cart", isCart ?: false)
                putString("route", route)
            }
        }
    }

    private val analytics: AnalyticsService by inject()
    private var outcomeHandler: OutcomeHandler? = null

    private val viewModel: CongratsViewModel by viewModel(
        named("congrats")
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.CONGRATULATIONS, container, false)
        (activity as BaseActivity).setProgressVisible(false)
        (activity as AuthActivity).hideBackButton()
        view.findViewById<Button>(ViewIds.CONTINUE_BUTTON).setOnClickListener {
            if (arguments?.getBoolean("cart") == true) { // cart
                activity?.finish()
            } else {
                if (arguments?.getString("route") != null) {
                    viewModel.emitRouteResult()
                } else {
                    analytics.logEventWithParams("Congratulations_Button")
                    viewModel.emitCartResult()
                }
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        analytics.logEventWithParams("Congratulations_Screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer along with the view; a
        // destination is passed on only when getContentIfNotHandled returns non-null.
        viewModel.getResult().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { destination -> outcomeHandler?.handleOutcome(destination) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
