/*
 * Hosts the squad progress screen: it inflates SubSquadProgressBinding, binds SubSquad8ViewModel,
 * and hands the view model callbacks for connectivity checks, share text, location requests and
 * modal dialogs. Navigation outcomes from the view model pass through an event wrapper to the host
 * activity, which is cast to OutcomeHandler in onAttach. Lifecycle hooks drive the view model:
 * onResume rechecks the selected location and starts the refresh timer, and onPause cancels and
 * clears it. The view model is added as a lifecycle observer in onStart and onViewCreated and
 * removed in onStop. Several LiveData streams get no-op observers, which gives them active
 * observers while the view is started.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.binding.SubSquadProgressBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubSquad8Fragment : BaseFragment() {

    private val viewModel: SubSquad8ViewModel by viewModel()
    private lateinit var binding: SubSquadProgressBinding
    /**
     * Set in onAttach and null before it, hence the safe call when outcomes are forwarded.
     */
    private var outcomeListener: OutcomeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The retry callback of the activity's dialog re-runs the authorization check and reload
        // only if connectivity is back; otherwise nothing happens.
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.checkAuthorized()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.getMemberAdapter().layoutManager =
            GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)

        viewModel.basketReset(false)
        viewModel.fetchUnreadCount()
        // The view model supplies the button labels, the message and the yes action; the second
        // button only logs the exit-declined event.
        viewModel.setConfirmDialog { positiveAnswer, negativeAnswer, message, onYesClicked ->
            showSuccessModal(onYesClicked, {
                logger.logEventWithParams("Rewards_Subsquad_Exit_No")
            }, title = message, firstCTA = positiveAnswer,
                secondCTA = negativeAnswer)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler; otherwise this cast throws
        // ClassCastException.
        outcomeListener = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SubSquadProgressBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.toolbar.configure(onBackClick = {
            viewModel.emitDefaultEvent()
        })

        // These are function references, so the view model calls back into this fragment for
        // connectivity, sharing and location.
        viewModel.isNetworkAvailable = ::isConnected
        viewModel.setMessageHandler(::showShareDialog)

        viewModel.requestCurrentLocation = ::fetchLocation

        // Lets data-binding expressions observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        setupSnackBar(this, viewModel.getMessages(), 0)
        // The dialog is posted via runOnUiThread so it shows on the main thread whichever thread
        // runs the callback; nothing shows once activity is null. Missing params give null titles.
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread {

                showSuccessModal(
                    callback = { },

                    title = viewModel.getParams()?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.getParams()?.get("mobileOrderContinue")
                )
            }
        }


        // Both buttons clear storeClosed before acting: confirm changes the order, cancel rechecks
        // the selected location. With displayCloseBtn false these are the only exits.
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {

                showSuccessModal(
                    callback = {
                        viewModel.storeClosed = false
                        viewModel.changeOrder()
                    },
                    cancelCallback = {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    },

                    title = viewModel.getParams()?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.getParams()?.get("mobileOrderChange"),
                    secondCTA = viewModel.getParams()?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }

        return binding.root
    }

    /**
     * The timer is cancelled and cleared whenever the screen pauses; onResume starts it again.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
    }

    override fun onStart() {
        super.onStart()
        // The view model is also added in onViewCreated; adding an observer that is already
        // registered is ignored by the lifecycle registry.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)

        viewModel.locations.observe(viewLifecycleOwner, ListNoOpObserver)
        viewModel.slots.observe(viewLifecycleOwner, StateNoOpObserver)

        // Only a non-null result of getContentIfNotHandled reaches the host activity.
        viewModel.getNavigationEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { outcome ->
                outcomeListener?.handleOutcome(outcome)
            }
        }

        // A null count is treated as 0 before the toolbar is themed.
        viewModel.getUnreadCount().observe(viewLifecycleOwner) {
            (activity as BaseActivity).setToolbarTheme(it ?: 0)
            (activity as BaseActivity).updateToolbar()

        }
        // The adapter is set up before members are observed; if getSquadAdapter returns null, the
        // update is skipped.
        viewModel.setupMemberAdapter()

        viewModel.getSquadMembers().observe(viewLifecycleOwner) {
            viewModel.getSquadAdapter()?.updateData(it)
        }
        viewModel.getSquadDetails().observe(viewLifecycleOwner, ResultNoOpObserver)
        viewModel.getLeaveResult().observe(viewLifecycleOwner, ActionNoOpObserver)


    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser and logs the share event before launching
     * it.
     */
    private fun showShareDialog(string: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT, string
        )
        sendIntent.type = "text/plain"
        val shareIntent =
            Intent.createChooser(sendIntent, "Share my Squad")
        logger.logEventWithParams("Rewards_My_Subsquad_OS_Share")
        startActivity(shareIntent)
    }

    companion object {

        /**
         * Attaches an empty arguments Bundle.
         */
        fun newInstance(): SubSquad8Fragment {
            return SubSquad8Fragment().apply {
                arguments = Bundle()
            }
        }
    }
}
