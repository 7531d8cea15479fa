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
import com.gallavex.common.extensions.setupViewModel
import com.gallavex.sub_squad.Colors
import com.gallavex.sub_squad.binding.FragmentSubSquad6Binding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination

/**
 * Fragment for joining SubSquad
 */
class JoinFragment : BaseFragment() {

    override val viewModel by viewModelC<SubSquadJoinViewModel>()

    private lateinit var binding: FragmentSubSquad6Binding

    private var outcomeHandler: OutcomeHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.setHomeTabAction {
            outcomeHandler?.onOutcome(NavDestination.ToHomeTab)
        }

        // Missing keys give empty text instead of null.
        val prompt = viewModel.localizedStrings?.get("page_subsquad_copy") ?: ""
        val link = viewModel.localizedStrings?.get("page_subsquad_preference_link") ?: ""

        val message = addSingleLink(prompt, link, {
            viewModel.navigateToSquadList()
        }, Colors.secondColor)
        // binding is already set here, because onCreateView runs before onActivityCreated.
        binding.prefsMessage.text = message
        // Without LinkMovementMethod the link span from addSingleLink ignores taps. A failure is
        // only logged, so the text still shows, just without a working link.
        try {
            binding.prefsMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.logException(e)
        }
        // Orders are refetched only if the connection is back when the dialog is dismissed. The
        // cast assumes a BaseActivity host.
        viewModel.setReconnectCallback {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.fetchOrders()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.resetBasket(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubSquad6Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Closing opens the join prompt instead of leaving the screen.
        binding.toolbar.configure(onClose = { viewModel.openJoinSquadPrompt() })
        viewModel.setConnectionProvider(::isConnected)
        viewModel.setLocationCallback(::checkLocation)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.setFifteenMinuteWarning {
            // The callback may arrive off the main thread. activity?. skips the dialog once the
            // fragment is detached.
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
                        viewModel.navigateToJoinHelp()
                    },
                    onEvent = { viewModel.setStoreClosed(false); viewModel.checkStoreStatus() },
                    body = viewModel.localizedStrings?.get("mobileOrderUnfortunetly"),
                    acceptText = viewModel.localizedStrings?.get("mobileOrderChange"),
                    declineText = viewModel.localizedStrings?.get("ios_key_cancel"),
                    isEvent = false
                )
            }
        }

        setupViewModel(viewModel, timeFormatter)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        logger.d("Rewards_Subsquad_Join_Load")
    }

    override fun onPause() {
        // Cancel before dropping the reference, or the timer keeps running unreachable. onResume
        // starts a new one.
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
        // The empty observers keep these LiveData active for the view's lifetime.
        viewModel.ordersLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.timeSlotsLiveData.observe(viewLifecycleOwner, Observer { })
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            // Each navigation event is delivered once, so a recreated view does not replay it.
            it.contentIfNotHandled?.let { destination ->
                outcomeHandler?.onOutcome(destination)
            }
        })
        viewModel.joinResult.observe(viewLifecycleOwner, Observer { })
    }

    companion object Factory {
        fun newInstance() = JoinFragment().apply {
            arguments = Bundle()
        }
    }
}
