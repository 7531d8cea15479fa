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
import com.gallavex.common.ui.observeMessages
import com.gallavex.sub_squad.Colors
import com.gallavex.sub_squad.databinding.FragmentSubSquad4Binding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.subway.navigation.target.NavTarget
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubSquadFragment : BaseFragment() {

    private val REQUEST_CODE: Int = 300
    private val viewModel: SubSquadViewModel by viewModel()

    override val baseViewModel: BaseViewModel
        get() = viewModel

    private lateinit var binding: FragmentSubSquad4Binding
    private var listener: OutcomeHandler? = null

    companion object {
        fun newInstance(): SubSquadFragment {
            val fragment = SubSquadFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.homeAction = {
            listener?.onOutcome(NavDestination.ToHomeTab)
        }

        // binding is set in onCreateView, which runs before this callback. Missing params fall
        // back to empty strings.
        binding.prefsMessage.text = addSingleLink(
            viewModel.params?.get("page_subsquad_copy") ?: "",
            viewModel.params?.get("page_subsquad_preference_link")
                ?: "", { viewModel.emitThirdNavigation() }, Colors.secondColor
        )

        try {
            // The link in prefsMessage is only clickable with this movement method. A failure is
            // logged and the text still shows.
            binding.prefsMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.log(e)
        }

        viewModel.reloadIfNeeded()

        viewModel.noConnectionAction = {
            // Retry loading once the connection is back
            (activity as BaseActivity).showNoConnectionDialog {
                // Reload only if the connection is back when the dialog calls back. The session is
                // refreshed before the reload.
                if (isConnected()) {
                    viewModel.refreshSession()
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

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second back handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so closing the share chooser without sharing still
        // triggers the fourth navigation.
        if (requestCode == REQUEST_CODE) {
            viewModel.emitFourthNavigation()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler. Any other host fails here with a
        // ClassCastException.
        listener = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubSquad4Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.toolbar.configure(nav = { viewModel.emitFirstNavigation() })
        viewModel.connectionCheck = {
            isConnected()
        }

        viewModel.shareCallback = { text ->
            showShareDialog(text)
        }
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.locationAction = { callback -> checkLocation(callback) }

        observeMessages(
            viewModel,
            timeFormatter
        )

        viewModel.lastOrdersAction = {
            activity?.runOnUiThread {
                showOrderPrompt(
                    {},
                    messageTitle = viewModel.params?.get("mobileOrderLastOrders"),
                    messageBody = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }

        viewModel.cancelOrderAction = {
            activity?.runOnUiThread {
                // The prompt is not cancelable, so one of the two answers always runs. Both clear
                // cancelInProgress before acting.
                showOrderPrompt(
                    yes = {
                        viewModel.cancelInProgress = false
                        viewModel.emitSecondNavigation()
                    },
                    no = {
                        viewModel.cancelInProgress = false
                        viewModel.refresh()
                    },
                    messageTitle = viewModel.params?.get("mobileOrderUnfortunetly"),
                    messageBody = viewModel.params?.get("mobileOrderChange"),
                    button1Label = viewModel.params?.get("ios_key_cancel"),
                    cancelable = false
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
        startActivityForResult(shareIntent, REQUEST_CODE)
    }

    override fun onPause() {
        // The refresh timer runs only while the fragment is resumed. It is cancelled and cleared
        // here, and onResume starts it again, so a paused screen never polls.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
        progressVisible = false
    }


    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        viewModel.startStatusTimer()
        progressVisible = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel.navigationEvent.observe(viewLifecycleOwner, OrdersObserver)
        viewModel.statusEvent.observe(viewLifecycleOwner, StatusObserver)
        viewModel.navigationEvents.observe(viewLifecycleOwner, {
            // Only content the event wrapper still returns is forwarded. A null result is skipped.
            it.getContentIfNotHandled()?.let {
                listener?.onOutcome(it)
            }
        })

        viewModel.squadResult.observe(viewLifecycleOwner, ErrorObserver)
        viewModel.updateResult.observe(viewLifecycleOwner, MessageObserver)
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
        override fun onChanged(orders: List<Location2>?) {}
    }
}
