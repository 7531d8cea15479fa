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
import com.gallavex.common.extensions.timeSlot
import com.gallavex.sub_squad.databinding.FragmentSubSquad7Binding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubSquadFragment: BaseFragment() {

    private val viewModel: SubSquad7ViewModel by viewModel()
    private lateinit var binding: FragmentSubSquad7Binding
    private var outcomeHandler: OutcomeHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Even an empty observer keeps the LiveData active while the view lives.
        viewModel.locations.observe(viewLifecycleOwner, Observer { })

        viewModel.timeSlots.observe(viewLifecycleOwner, Observer { })

        // getContentIfNotHandled hands each navigation event out once, so a new view observing the
        // same event does not navigate twice.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { outcome ->
                outcomeHandler?.onNavigate(outcome)
            }
        }

        viewModel.squadGroupResult.observe(viewLifecycleOwner, Observer {  })
    }

    override fun onStart() {
        logger.d("Rewards_Congrats_Join_Load")
        super.onStart()
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //check connection
        viewModel.setConnectionCallback {
            // The host must be a BaseActivity, or this cast throws.
            val baseActivity = activity as BaseActivity
            baseActivity.showNoConnectionDialog {
                // The store status and data are refreshed only if the connection is back when the
                // dialog closes.
                if (isConnected()) {
                    viewModel.refreshStoreStatus()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.basketReset(false)
        //setup callback for confirmation dialog
        viewModel.setConfirmationDialog({ positive, negative, message, callback ->
            showDialog(callback, message = message, positive = positive, negative = negative)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler; otherwise this cast throws when the
        // fragment attaches.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubSquad7Binding.inflate(inflater, container, false)
        binding.apply {
            viewModel = this@SubSquadFragment.viewModel
            toolbar.configure(onBackClick = { this@SubSquadFragment.viewModel.navigateToHome() })
        }
        this.viewModel.apply {
            setConnectionCheck(::isConnected)
            setLocationCheck(::checkLocation)
        }

        // Without a lifecycle owner the binding would not follow LiveData changes.
        binding.lifecycleOwner = viewLifecycleOwner

        timeSlot(this, viewModel, timeFormatter)

        //setup callback
        this.viewModel.apply {
            setFifteenMinuteWarning {
                // The warning may fire off the main thread, and it is skipped when the fragment
                // has no activity.
                activity?.runOnUiThread {
                    val lastOrders = viewModel.params?.get("mobileOrderLastOrders")
                    val cont = viewModel.params?.get("mobileOrderContinue")
                    showDialog(listener = {  }, message = lastOrders, positive = cont)
                }
            }

            setStoreClosedCallback {
                activity?.runOnUiThread {
                    val unfortunetely = viewModel.params?.get("mobileOrderUnfortunetly")
                    val change = viewModel.params?.get("mobileOrderChange")
                    val cancel = viewModel.params?.get("ios_key_cancel")
                    // Both choices clear the store-closed flag first; cancelable = false forces
                    // the user to pick one.
                    showDialog(listener = {
                        viewModel.setStoreClosed(false)
                        viewModel.navigateToStoreLocator()
                    }, cancelListener = {
                        viewModel.setStoreClosed(false)
                        viewModel.checkStoreStatus()
                    }
                        ,message = unfortunetely, positive = change, negative = cancel, cancelable = false)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // The timer is cancelled and cleared while paused, and onResume starts it again through
        // startStatusTimer.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkStoreStatus()
        viewModel.startStatusTimer()
        viewModel.reloadIfNeeded()
    }

    companion object Factory {
        /**
         * The fragment is created with an empty argument bundle.
         */
        fun newInstance() = SubSquadFragment().apply {
            this.arguments = Bundle().apply {
            }
        }
    }

}
