/*
 * Runs the SubSquad join screen. It inflates SquadPinBinding, binds it to SubSquadJoinViewModel
 * and gives the view model callbacks for connectivity, location, finishing and the closed-location
 * and closed-store dialogs. onActivityCreated depends on onCreateView having already set binding,
 * because it writes the clickable copy text into binding.copyText. Navigation events and the
 * finish callback reach the host activity through OutcomeHandler. The refresh timer is started in
 * onResume and cancelled and cleared in onPause.
 */
package com.gallavex.sub_squad.join

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.Colors
import com.gallavex.sub_squad.binding.SquadPinBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for joining SubSquad
 */
class JoinFragment : BaseFragment() {

    private val viewModel: SubSquadJoinViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    private lateinit var binding: SquadPinBinding

    private var outcomeHandler: OutcomeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When the view model finishes, the host is sent to the home tab. This does nothing if
        // outcomeHandler is still null.
        viewModel.onFinish = {
            outcomeHandler?.onOutcome(NavDestination.ToHomeTab)
        }

        // Missing strings or a null string map fall back to empty text.
        val prompt = viewModel.localizedStrings?.get("page_subsquad_copy") ?: ""
        val link = viewModel.localizedStrings?.get("page_subsquad_preference_link") ?: ""

        // The link part of the text calls navigateToSquadList when tapped and is drawn in
        // Colors.secondColor.
        val message = addSingleLink(prompt, link, {
            viewModel.navigateToSquadList()
        }, Colors.secondColor)
        // binding is already initialized here because onCreateView runs before onActivityCreated;
        // otherwise the lateinit access would throw.
        binding.copyText.text = message
        try {
            // Without LinkMovementMethod the link span would not react to taps. Any exception here
            // is recorded rather than rethrown, so the screen still loads.
            binding.copyText.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                // Reload is attempted only if connectivity has returned; otherwise the retry does
                // nothing.
                if (isConnected()) {
                    viewModel.checkAuthorized()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.basketReset(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws unless the host activity implements OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SquadPinBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Closing the toolbar asks the view model to open the join prompt rather than leave the
        // screen directly.
        binding.secondaryToolbar.configure(onCloseClick = { viewModel.openJoinSquadPrompt() })
        viewModel.isNetworkAvailable = ::isConnected
        viewModel.requestCurrentLocation = ::fetchLocation
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.onLocationsClosed = {
            // activity?. skips the dialog once the fragment is detached.
            activity?.runOnUiThread {
                showSuccessModal(
                    callback = {},
                    title = viewModel.localizedStrings?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.localizedStrings?.get("mobileOrderContinue")
                )
            }
        }
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                // Both buttons reset storeClosed first: confirm goes to join help and cancel
                // re-runs checkSelectedLocation. The close button is hidden, so one of them must
                // be chosen.
                showSuccessModal(
                    callback = {
                        viewModel.storeClosed = false
                        viewModel.navigateToJoinHelp()
                    },
                    cancelCallback = { viewModel.storeClosed = false; viewModel.checkSelectedLocation() },
                    title = viewModel.localizedStrings?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.localizedStrings?.get("mobileOrderChange"),
                    secondCTA = viewModel.localizedStrings?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }

        setupSnackBar(this, viewModel.getMessages(), 0)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Rewards_Subsquad_Join_Load")
    }

    override fun onPause() {
        // The timer is cancelled and dropped so it does not tick while paused; onResume starts it
        // again.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The selected location is checked before the timer starts and the data reloads.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty observers only keep these LiveData active for the view lifecycle.
        viewModel.locations.observe(viewLifecycleOwner, Observer { })
        viewModel.slots.observe(viewLifecycleOwner, Observer { })
        // Each event is passed to the host only when getContentIfNotHandled returns a destination.
        viewModel.navigationEventLiveData.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { destination ->
                outcomeHandler?.onOutcome(destination)
            }
        })
        viewModel.joinResultLiveData.observe(viewLifecycleOwner, Observer { })
    }

    companion object Factory {
        /**
         * newInstance attaches an empty Bundle so arguments is never null.
         */
        fun newInstance() = JoinFragment().apply {
            arguments = Bundle()
        }
    }
}
