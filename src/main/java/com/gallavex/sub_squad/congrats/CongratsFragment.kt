/*
 * Runs the SubSquad congrats screen. It inflates SquadSecondaryBinding, binds it to
 * SubSquadViewModel and gives the view model callbacks to call later: connectivity check, location
 * fetch, and the no-connection, confirm, locations-closed and store-closed dialogs. Route events
 * from the view model go to the host activity through OutcomeHandler, so the host must implement
 * that interface. The refresh timer spans the resume/pause pair: onResume starts it and reloads,
 * and onPause cancels and clears it. Several LiveData streams are observed with empty bodies only
 * to keep them active while the view exists.
 */
package com.gallavex.sub_squad.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.binding.SquadSecondaryBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class CongratsFragment : BaseFragment() {
    /**
     * Koin's viewModel delegate scopes this instance to the fragment, so it survives configuration
     * changes and keeps the callbacks assigned below.
     */
    private val viewModel: SubSquadViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    private lateinit var binding: SquadSecondaryBinding

    private var outcomeHandler: OutcomeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The retry action re-checks authorization and reloads only if the device is connected
        // again; otherwise the retry does nothing.
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.checkAuthorized()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        // The view model supplies the button labels, the message and the positive action, and the
        // message is shown as the modal title.
        viewModel.confirmDialog = { positive, negative, message, onPositive ->
            showSuccessModal(
                callback = onPositive,
                title = message,
                firstCTA = positive,
                secondCTA = negative
            )
        }
        viewModel.basketReset(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement OutcomeHandler; route events in
        // onViewCreated rely on this handler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SquadSecondaryBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.secondaryToolbar.configure(onCloseClick = { viewModel.navigateToSubSquadHome() })
        // These bound references point at this fragment and are reassigned each time the view is
        // created.
        viewModel.isNetworkAvailable = ::isConnected
        viewModel.requestCurrentLocation = ::fetchLocation
        viewModel.onLocationsClosed = {
            // The dialog is posted to the UI thread. activity?. drops the dialog once the fragment
            // is detached.
            activity?.runOnUiThread {
                showSuccessModal(
                    callback = {},
                    title = viewModel.localizedStrings?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.localizedStrings?.get("mobileOrderContinue")
                )
            }
        }
        // Both buttons clear storeClosed before acting: confirm goes to the invite screen and
        // cancel re-runs checkSelectedLocation. The close button is hidden, so the user must pick
        // one.
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    callback = {
                        viewModel.storeClosed = false
                        viewModel.navigateToSubSquadInvite()
                    },
                    cancelCallback = { viewModel.storeClosed = false; viewModel.checkSelectedLocation() },
                    title = viewModel.localizedStrings?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.localizedStrings?.get("mobileOrderChange"),
                    secondCTA = viewModel.localizedStrings?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }
        // Lets data-binding expressions that read LiveData update only while the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        setupSnackBar(this, viewModel.getMessages(), 0)

        return binding.root
    }

    override fun onPause() {
        // Nulling the timer after cancelling it pairs with startRefreshTimer in onResume, so each
        // resume works from a cleared timer.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The location is checked before the timer starts and the data reloads.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty observer only subscribes, which makes each LiveData active for the view's
        // lifecycle.
        viewModel.locations.observe(viewLifecycleOwner, Observer { })
        viewModel.slots.observe(viewLifecycleOwner, Observer { })
        // A destination is forwarded to the host only when getContentIfNotHandled yields one, and
        // it?. skips null events.
        viewModel.getRouteEvents().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { destination ->
                outcomeHandler?.onOutcome(destination)
            }
        })
        viewModel.leaveResultLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.getSubSquadDataLiveData().observe(viewLifecycleOwner, Observer { })
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Rewards_Congrats_Create_Load")
    }

    companion object Factory {
        /**
         * The empty Bundle means arguments is non-null for this fragment.
         */
        fun newInstance() = CongratsFragment().apply {
            arguments = Bundle()
        }
    }
}
