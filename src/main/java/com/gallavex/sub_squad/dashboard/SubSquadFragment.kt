/*
 * Drives a screen built from the SubsquadIconBinding layout and hands navigation outcomes to the
 * host activity through OutcomeHandler. Lifecycle order matters: onAttach stores the handler,
 * onCreateView inflates the binding and installs the view-model callbacks, and onActivityCreated
 * fills the copy text and registers back handling, relying on the binding already existing. Events
 * from routeEvents, the toolbar, the back button and the share result all end up as view-model
 * navigation calls or as outcomes passed to the handler. The view model's refresh timer runs
 * between onResume and onPause.
 */
package com.gallavex.sub_squad.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.model.dto.locations.Location2
import app.model.dto.locations.TimeSlots
import app.loyalty.model.SubSquad
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.Colors
import com.gallavex.sub_squad.binding.SubsquadIconBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.subway.navigation.target.NavTarget
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubSquadFragment : BaseFragment() {

    /**
     * Tags the share chooser launch so that onActivityResult can recognise its return.
     */
    private val REQUEST_CODE: Int = 300
    private val viewModel: SubSquadViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    private lateinit var binding: SubsquadIconBinding
    private var listener: OutcomeHandler? = null

    companion object {
        fun newInstance(): SubSquadFragment {
            val fragment = SubSquadFragment()
            // The Bundle is attached empty; the fragment takes no arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.onFinish = {
            listener?.onOutcome(NavDestination.ToHomeTab)
        }

        // Missing params become empty strings, and tapping the link runs emitThirdNavigation;
        // binding is already set because onCreateView runs before this method.
        binding.copyText.text = addSingleLink(
            viewModel.params?.get("page_subsquad_copy") ?: "",
            viewModel.params?.get("page_subsquad_preference_link")
                ?: "", { viewModel.emitThirdNavigation() }, Colors.secondColor
        )

        try {
            // Clickable spans only react to taps when this movement method is set; a failure here
            // is logged so the screen still opens.
            binding.copyText.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }

        viewModel.reloadIfNeeded()

        viewModel.onNoConnection = {
            // Retry loading once the connection is back
            (activity as BaseActivity).showNoConnectionDialog {
                // The retry runs only if the device is connected when the dialog action fires;
                // otherwise nothing is reloaded.
                if (isConnected()) {
                    viewModel.checkAuthorized()
                    viewModel.reloadIfNeeded()
                }
            }
        }

        viewModel.basketReset(false)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener?.onOutcome(NavTarget.Back)
            }
        }

        // Binding the callback to viewLifecycleOwner removes it once the view is destroyed, so
        // back presses reach the listener only while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so returning from the chooser triggers the fourth navigation
        // whether or not anything was shared.
        if (requestCode == REQUEST_CODE) {
            viewModel.emitFourthNavigation()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, because this cast throws otherwise.
        listener = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SubsquadIconBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.toolbar.configure(onBackClick = { viewModel.emitFirstNavigation() })
        viewModel.isNetworkAvailable = {
            isConnected()
        }

        viewModel.setShareCallback { text ->
            showShareDialog(text)
        }
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.requestCurrentLocation = { callback -> fetchLocation(callback) }

        setupSnackBar(
            this,
            viewModel.getMessages(), 0
        )

        viewModel.onLocationsClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    {},
                    title = viewModel.params?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }

        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                // Both buttons clear storeClosed first. "Change" then moves on to the second
                // navigation, while "cancel" re-runs the selected-location check.
                showSuccessModal(
                    callback = {
                        viewModel.storeClosed = false
                        viewModel.emitSecondNavigation()
                    },
                    cancelCallback = {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    },
                    title = viewModel.params?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.params?.get("mobileOrderChange"),
                    secondCTA = viewModel.params?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }

        return binding.root
    }

    private fun showShareDialog(text: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share my Squad")
        // The result comes back through onActivityResult with REQUEST_CODE.
        startActivityForResult(shareIntent, REQUEST_CODE)
    }

    override fun onPause() {
        // The timer is cancelled and nulled so that onResume's startRefreshTimer starts from a
        // clean state and no refresh runs while the screen is paused.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
        // This mirrors onResume, which shows the progress indicator; pausing always hides it
        // again.
        setProgressVisible(false)
    }


    override fun onResume() {
        super.onResume()
        // Each return to the screen re-checks the selected location before refreshing.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        setProgressVisible(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel.locations.observe(viewLifecycleOwner, OrdersObserver)
        viewModel.slots.observe(viewLifecycleOwner, StatusObserver)
        viewModel.routeEvents.observe(viewLifecycleOwner, {
            // Only non-null content from getContentIfNotHandled is forwarded to the listener as an
            // outcome.
            it.getContentIfNotHandled()?.let {
                listener?.onOutcome(it)
            }
        })

        viewModel.getSquadResult.observe(viewLifecycleOwner, ErrorObserver)
        viewModel.getUpdateResult.observe(viewLifecycleOwner, MessageObserver)
    }

    object MessageObserver : Observer<SubSquad> {
        override fun onChanged(response: SubSquad) {}
    }

    object ErrorObserver : Observer<SubSquad> {
        override fun onChanged(response: SubSquad) {}
    }

    object StatusObserver : Observer<TimeSlots> {
        override fun onChanged(response: TimeSlots) {}
    }


    object OrdersObserver : Observer<List<Location2>> {
        override fun onChanged(orders: List<Location2>) {}
    }
}
