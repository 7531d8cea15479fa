/*
 * Shows the rewards history list and wires RewardsHistoryViewModel to the screen. It gives the
 * view model lambdas for network checks, location requests and closed-store or closed-location
 * dialogs. It also observes its LiveData to fill the adapter and pass navigation events to the
 * host's OutcomeHandler. The host activity must be both a BaseActivity and an OutcomeHandler, or
 * the casts throw. The refresh timer is cancelled in onPause and started again in onResume, so it
 * runs only while the fragment is resumed.
 */
package com.gallavex.loyalty.rewardhistory.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.timeSlot
import com.gallavex.loyalty.R
import com.gallavex.loyalty.databinding.RecyclerPageBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 * Use the [RewardsHistoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */


class RewardsHistoryFragment : BaseFragment() {
    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }


    private lateinit var binding: RecyclerPageBinding
    /**
     * Koin creates the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel: RewardsHistoryViewModel by viewModel()

    /**
     * Handler for Navigation actions, triggered by receiving events from Navigation livedata from the viewmodel
     */
    private var outcomeHandler: OutcomeHandler? = null


    companion object Factory {

        /**
         * The arguments Bundle is set but left empty.
         */
        fun newInstance() = RewardsHistoryFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The retry callback checks connectivity again and calls checkAuthorized only when a
        // connection is present.
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog { if (isConnected()) viewModel.checkAuthorized() }
        }
        // Gives adapterState a vertical, non-reversed linear layout.
        viewModel.adapterState.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        viewModel.basketReset(false)
        // The dialog texts are looked up in params. If params is null, each text is null.
        if (viewModel.shouldShowRateApp()) {
            (activity as BaseActivity).showMessageDialog(viewModel.params?.get("ratemyapp_title"), viewModel.params?.get("ratemyapp_text"), viewModel.params?.get("ratemyapp_yes"),
                    viewModel.params?.get("ratemyapp_maybe"), viewModel.params?.get("ratemyapp_never"))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Later used to forward route events. The cast throws if the host does not implement
        // OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to the container. The view model is set so layout expressions
        // can read it.
        binding = RecyclerPageBinding.inflate(inflater, container, false).apply {
            setViewModel(this@RewardsHistoryFragment.viewModel)
        }
        binding.toolbar.configureWithTranslation(R.string.rewards_history, true, {
            viewModel.onBackClick()
        })
        // The view model asks the fragment for connectivity through this lambda.
        viewModel.isNetworkAvailable = {
            this@RewardsHistoryFragment.isConnected()
        }
        // With the view's lifecycle as owner, layout-bound LiveData updates only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.requestCurrentLocation = {
            fetchLocation(it)
        }

        timeSlot(viewModel, timeFormatter)


        viewModel.onLocationsClosed = {
            // The dialog is posted to the UI thread. It is skipped when the fragment is detached.
            activity?.runOnUiThread {
                showSuccessModal(
                        callback = {}, title = viewModel.params?.get("mobileOrderLastOrders"),
                        firstCTA = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }
        // Both buttons clear storeClosed before acting. Cancel navigates to loyalty info, and the
        // main button runs checkSelectedLocation again.
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                        cancelCallback = { viewModel.storeClosed = false; viewModel.navigateToLoyaltyInfo() },
                        callback = { viewModel.storeClosed = false; viewModel.checkSelectedLocation() },
                        title = viewModel.params?.get("mobileOrderUnfortunetly"),
                        firstCTA = viewModel.params?.get("mobileOrderChange"),
                        secondCTA = viewModel.params?.get("ios_key_cancel"),
                        displayCloseBtn = false)
            }
        }
        return binding.root
    }

    /**
     * Cancelled and cleared before super, so onResume's startRefreshTimer starts from no timer.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On each resume the location is checked, the timer is started, and then a reload is done
        // if needed.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers ignore their values. Observing keeps the LiveData active for the view's
        // lifetime.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.loading().observe(viewLifecycleOwner, Observer { })
        // getContentIfNotHandled hands out an event's content once, so a redelivered event is not
        // forwarded again.
        viewModel.routeEvents.observe(viewLifecycleOwner, Observer { event -> event.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) } })
        // Each emission replaces the adapter's data. It is dropped while rewardsAdapter is null.
        viewModel.transactionsLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.rewardsAdapter?.updateData(it)
        })

    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen logs the event again.
        logger.logEventWithParams("Rewards_History_Load")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
