package com.gallavex.sub_squad.congrats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.extensions.setupViewModel
import com.gallavex.sub_squad.binding.FragmentSubSquad5Binding
import com.gallavex.subway.OutcomeHandler

class CongratsFragment : BaseFragment() {
    override val viewModel by viewModelC<SubSquadViewModel>()

    private lateinit var binding: FragmentSubSquad5Binding

    private var outcomeHandler: OutcomeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast assumes the host is a BaseActivity. Orders are refetched only if the connection
        // is back when the dialog is dismissed; otherwise nothing reloads.
        viewModel.setReconnectCallback {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.fetchOrders()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.setConfirmDialog { positive, negative, message, onPositive ->
            showDialog(
                onPositive = onPositive,
                body = message,
                acceptText = positive,
                declineText = negative
            )
        }
        viewModel.resetBasket(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler, so
        // this fragment only runs inside such a host.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSubSquad5Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.toolbar.configure(onClose = { viewModel.navigateToSubSquadHome() })
        viewModel.setConnectionProvider(::isConnected)
        viewModel.setLocationCallback(::checkLocation)
        viewModel.setFifteenMinuteWarning {
            // The callback may arrive off the main thread, so the dialog is moved onto it.
            // activity?. drops the dialog once the fragment is detached.
            activity?.runOnUiThread {
                showDialog(
                    onPositive = {},
                    body = viewModel.localizedStrings?.get("mobileOrderLastOrders"),
                    acceptText = viewModel.localizedStrings?.get("mobileOrderContinue")
                )
            }
        }
        viewModel.setStoreClosedCallback {
            activity?.runOnUiThread {
                showDialog(
                    onPositive = {
                        viewModel.setStoreClosed(false)
                        viewModel.navigateToSubSquadInvite()
                    },
                    onEvent = { viewModel.setStoreClosed(false); viewModel.checkStoreStatus() },
                    body = viewModel.localizedStrings?.get("mobileOrderUnfortunetly"),
                    acceptText = viewModel.localizedStrings?.get("mobileOrderChange"),
                    declineText = viewModel.localizedStrings?.get("ios_key_cancel"),
                    isEvent = false
                )
            }
        }
        // Data-binding expressions follow LiveData for the view's lifetime, not the fragment's, so
        // a destroyed view is never updated.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel(viewModel, timeFormatter)

        return binding.root
    }

    override fun onPause() {
        // Cancel before clearing the reference; clearing first would leave the timer running with
        // no handle to stop it. onResume starts a fresh one.
        viewModel.refreshTimer?.cancel()
        viewModel.setRefreshTimer(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkStoreStatus()
        viewModel.startStatusTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty observers keep these LiveData active while the view exists.
        viewModel.ordersLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.timeSlotsLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer {
            // contentIfNotHandled hands each event out once, so re-observing after the view is
            // recreated does not navigate again.
            it.contentIfNotHandled?.let { destination ->
                outcomeHandler?.onOutcome(destination)
            }
        })
        viewModel.leaveResultLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.subSquadData.observe(viewLifecycleOwner, Observer { })
    }

    override fun onStart() {
        super.onStart()
        logger.d("Rewards_Congrats_Create_Load")
    }

    companion object Factory {
        fun newInstance() = CongratsFragment().apply {
            // An empty Bundle keeps arguments non-null for code that reads it.
            arguments = Bundle()
        }
    }
}
