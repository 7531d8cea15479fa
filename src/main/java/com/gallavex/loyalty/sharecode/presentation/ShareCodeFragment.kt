/*
 * Shows the invite-a-friend screen and links its view model to the host activity. onCreateView
 * inflates the binding and gives the view model callbacks for connectivity, sharing, location and
 * the closed-locations and closed-store dialogs. onViewCreated then subscribes to the view model's
 * LiveData and forwards route events to the OutcomeHandler captured in onAttach. onResume and
 * onPause start and cancel the view model's refresh timer as a pair.
 */
package com.gallavex.loyalty.sharecode.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.timeSlot
import com.gallavex.loyalty.ToolbarConfig
import com.gallavex.loyalty.databinding.InviteFragmentBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareCodeFragment : BaseFragment() {

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle, so no parameters are passed in.
         */
        fun newInstance(): ShareCodeFragment {
            val args = Bundle()
            val fragment = ShareCodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: InviteFragmentBinding
    private val viewModel: ShareCodeViewModel by viewModel()

    /**
     * Host activity captured in onAttach; route events from the view model are forwarded to it.
     */
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Builds a plain-text ACTION_SEND intent and opens it in a system chooser with no title; the
     * view model reaches it through shareHandler.
     */
    fun showShareDialog(text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On a lost connection, the activity's error view offers a retry that shows the loading
        // state before asking the view model to reload.
        viewModel.onNoConnection = {
            (activity as BaseActivity).showConnectionError {
                viewModel.loading().value = true
                viewModel.reloadIfNeeded()
            }
        }

        updateActivityState(false) { viewModel.resetNavigationState() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, or this cast throws ClassCastException.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InviteFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        binding.setViewModel(viewModel)

        binding.toolbar.configureWithTranslation(
            ToolbarConfig.SHARE_CODE,
            onBackClick = { viewModel.resetNavigationState() }
        )

        // Hands fragment methods to the view model as callbacks for checking connectivity, opening
        // the share chooser and requesting a location.
        viewModel.isNetworkAvailable = this::isConnected
        viewModel.shareHandler = this::showShareDialog
        viewModel.requestCurrentLocation = this::fetchLocation

        // Lets LiveData bound in the layout update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // Posted with runOnUiThread so the dialog is shown on the main thread whichever thread
        // calls it; it is skipped if no activity is attached. A param key that is missing gives a
        // null text.
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread {
                val lastOrders = viewModel.getParams()?.get("mobileOrderLastOrders")
                val continueText = viewModel.getParams()?.get("mobileOrderContinue")
                showSuccessModal(ShareOrderNoOp, title = lastOrders, firstCTA = continueText)
            }
        }

        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                val message = viewModel.getParams()?.get("mobileOrderUnfortunetly")
                val changeText = viewModel.getParams()?.get("mobileOrderChange")
                val cancelText = viewModel.getParams()?.get("ios_key_cancel")
                // The first action clears the closed flag and returns to the default state; the
                // second clears it and rechecks the selected location. There is no close button,
                // so one of the two actions must be chosen.
                showSuccessModal(
                    {
                        viewModel.storeClosed = false
                        viewModel.showDefaultState()
                    },
                    {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    },
                    title = message,
                    firstCTA = changeText,
                    secondCTA = cancelText,
                    displayCloseBtn = false
                )
            }
        }

        timeSlot(viewModel, timeFormatter)

        return binding.root
    }

    override fun onPause() {
        // Cancelled and cleared so no refresh runs while paused; onResume starts a new timer.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the selection first, then restarts the timer and reloads if the view model
        // finds it needed.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // Logs a screen-load event each time the fragment starts.
        logger.logEventWithParams("Home_Invite_Friend_Load")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.locations.observe(viewLifecycleOwner, OrderListObserver)
        viewModel.slots.observe(viewLifecycleOwner, StatusObserver)
        // Only events for which getContentIfNotHandled returns content are passed to the host's
        // OutcomeHandler.
        viewModel.routeEvents.observe(
            viewLifecycleOwner,
            Observer { event -> event.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) } })

        // A null theme id falls back to 0 before the activity applies it.
        viewModel.toolbarTheme.observe(viewLifecycleOwner, Observer { themeId ->
            (activity as BaseActivity).setToolbarTheme(themeId ?: 0)
            (activity as BaseActivity).applyToolbarTheme()
        })
    }
}
