/*
 * Builds a screen from SubSquadCongratsBinding and connects it to SubSquad7ViewModel, which does
 * the loading while the fragment supplies UI callbacks and shows dialogs. onAttach takes the host
 * activity as the OutcomeHandler. onCreateView binds the layout and installs the connectivity,
 * location and store-closed callbacks. onActivityCreated adds the no-connection and confirmation
 * dialogs. onViewCreated forwards route events to the handler, and onResume/onPause start and stop
 * the view model's refresh timer.
 */
package com.gallavex.sub_squad.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.binding.SubSquadCongratsBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubSquadFragment: BaseFragment() {

    private val viewModel: SubSquad7ViewModel by viewModel()
    private lateinit var binding: SubSquadCongratsBinding
    /**
     * Set in onAttach; while it is null, route outcomes are silently dropped.
     */
    private var outcomeHandler: OutcomeHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty observers still subscribe, so these LiveData sources stay active while the
        // view lifecycle is started.
        viewModel.locations.observe(viewLifecycleOwner, Observer { })

        viewModel.slots.observe(viewLifecycleOwner, Observer { })

        // Only a non-null result from getContentIfNotHandled is passed on to the host activity's
        // handler.
        viewModel.routeEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { outcome ->
                outcomeHandler?.onOutcome(outcome)
            }
        }

        viewModel.squadGroupResult.observe(viewLifecycleOwner, Observer {  })
    }

    override fun onStart() {
        logger.logEventWithParams("Rewards_Congrats_Join_Load")
        super.onStart()
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //check connection
        viewModel.onNoConnection = {
            val baseActivity = activity as BaseActivity
            baseActivity.showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.checkAuthorized()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.basketReset(false)
        //setup callback for confirmation dialog
        viewModel.confirmationDialog = { positive, negative, message, callback ->
            showSuccessModal(callback, title = message, firstCTA = positive, secondCTA = negative)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, otherwise this cast throws a
        // ClassCastException.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubSquadCongratsBinding.inflate(inflater, container, false)
        binding.apply {
            setViewModel(this@SubSquadFragment.viewModel)
            toolbar.configure(onBackClick = { this@SubSquadFragment.viewModel.navigateToHome() })
        }
        this.viewModel.apply {
            // Function references let the view model call the fragment's own connectivity check
            // and location fetch.
            isNetworkAvailable = ::isConnected
            requestCurrentLocation = ::fetchLocation
        }

        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        setupSnackBar(this, viewModel.getMessages(), 0)

        //setup callback
        this.viewModel.apply {
            onLocationsClosed = {
                // The warning is posted to the UI thread, and it is skipped when the fragment has
                // no activity.
                activity?.runOnUiThread {
                    // Either text can be null if params is null or lacks the key, and it is passed
                    // to the modal as-is.
                    val lastOrders = viewModel.params?.get("mobileOrderLastOrders")
                    val cont = viewModel.params?.get("mobileOrderContinue")
                    showSuccessModal(callback = {  }, title = lastOrders, firstCTA = cont)
                }
            }

            // Both buttons clear storeClosed; confirming opens the store locator, cancelling
            // re-checks the selected location, and the close button is hidden so one of the two
            // must be chosen.
            onStoreClosed = {
                activity?.runOnUiThread {
                    val unfortunetely = viewModel.params?.get("mobileOrderUnfortunetly")
                    val change = viewModel.params?.get("mobileOrderChange")
                    val cancel = viewModel.params?.get("ios_key_cancel")
                    showSuccessModal(callback = {
                        viewModel.storeClosed = false
                        viewModel.navigateToStoreLocator()
                    }, cancelCallback = {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    }
                        ,title = unfortunetely, firstCTA = change, secondCTA = cancel, displayCloseBtn = false)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Nulling the timer after cancelling leaves onResume to start a new one through
        // startRefreshTimer.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The location is checked before the timer starts and before any reload.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    companion object Factory {
        /**
         * The arguments bundle is attached but carries no entries.
         */
        fun newInstance() = SubSquadFragment().apply {
            this.arguments = Bundle().apply {
            }
        }
    }

}
