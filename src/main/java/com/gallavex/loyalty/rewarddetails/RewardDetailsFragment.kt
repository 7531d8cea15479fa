/*
 * Displays the details of one reward. The rewardId and isNeedLoad arguments go into a Koin-built
 * view model, and the fragment wires that view model's callbacks to dialogs, modals, connectivity
 * checks and location lookups. LiveData updates are pushed into adapter holders, and route events
 * are forwarded to the host activity. The host activity must be both a BaseActivity and an
 * OutcomeHandler. The view model's refresh timer runs only between onResume and onPause.
 */
package com.gallavex.loyalty.rewarddetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.observeBottomScroll
import com.gallavex.common.extensions.timeSlot
import com.gallavex.loyalty.R
import com.gallavex.loyalty.databinding.MapFragmentBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RewardDetailsFragment : BaseFragment() {

    companion object {

        /**
         * A null isNeedLoad is stored as false, so the bundle always holds a Boolean. The keys
         * must match the ones read back in the viewModel delegate.
         */
        fun newInstance(rewardId: Long,  isNeedLoad: Boolean?): RewardDetailsFragment {
            val fragment = RewardDetailsFragment()
            val args = Bundle()
            with(args) {
                putLong("rewardId", rewardId)
                putBoolean("isNeedLoad", isNeedLoad ?: false)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: MapFragmentBinding
    /**
     * The arguments are read lazily on first access to viewModel. If the fragment has no arguments
     * bundle, both parameters reach the view model as null.
     */
    private val viewModel: RewardDetailsViewModel by viewModel {
        parametersOf(arguments?.getLong("rewardId"), arguments?.getBoolean("isNeedLoad"))
    }
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * This is assigned in onAttach by casting the host activity, so a host that is not an
     * OutcomeHandler fails with ClassCastException at attach time.
     */
    private var outcomeListener: OutcomeHandler? = null

    // The requested id is ignored; the same layout is always inflated.
    private fun inflateView(id: Int): View {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.time_select_popup_menu, null)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(viewModel) {
            // The retry action of the no-connection dialog re-runs checkAuthorized. The cast
            // assumes the host extends BaseActivity.
            onNoConnection = {
                (activity as BaseActivity).showNoConnectionDialog {
                    checkAuthorized()
                }
            }
            // The view provider is registered before initializeAdapters, and the layout managers
            // are assigned only after it.
            setViewProvider(::inflateView)
            initializeAdapters()
            // Each of the five gets its own LinearLayoutManager instance rather than sharing one.
            secondAdapter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            firstAdapter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            thirdAdapter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            fifthAdapter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            fourthAdapter.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            basketReset(false)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        outcomeListener = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = MapFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            setViewModel(this@RewardDetailsFragment.viewModel)
            header.configureWithTranslation(R.string.reward_details_title,
                onBackClick = { this@RewardDetailsFragment.viewModel.onBackPressed() })
            with(this@RewardDetailsFragment.viewModel) {
                // This lets the view model query connectivity through the fragment's isConnected.
                isNetworkAvailable = ::isConnected

                parentScrollView.observeBottomScroll {
                    logger.logEventWithParams("Rewards_History_Dets_Scroll_Btm")
                }

                lifecycleOwner = viewLifecycleOwner

                requestCurrentLocation = ::fetchLocation

                // The modal is posted to the UI thread. If the fragment is detached, activity is
                // null and the modal is silently skipped.
                onLocationsClosed = {
                    activity?.runOnUiThread {
                        showSuccessModal(callback = {}, title = params?.get("mobileOrderLastOrders"),
                            firstCTA = params?.get("mobileOrderContinue"))
                    }
                }

                onStoreClosed = {
                    activity?.runOnUiThread {
                        // Both buttons clear storeClosed first. Confirm then emits the error
                        // navigation, while cancel re-runs checkSelectedLocation.
                        showSuccessModal(callback = {
                            storeClosed = false
                            emitErrorNavigation()
                        }, cancelCallback = {
                            storeClosed = false
                            checkSelectedLocation()
                        }, title = params?.get("mobileOrderUnfortunetly"),
                            firstCTA = params?.get("mobileOrderChange"),
                            secondCTA = params?.get("ios_key_cancel"),
                            displayCloseBtn = false)
                    }
                }

                timeSlot(this@RewardDetailsFragment.viewModel, timeFormatter)
            }
        }
        return binding.root
    }

    override fun onPause() {
        // The timer is cancelled and dropped before super.onPause so it cannot tick while paused.
        // onResume starts a fresh one through startRefreshTimer.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // On each resume the location is re-checked first, then the timer restarts, and only
            // then does reloadIfNeeded run.
            checkSelectedLocation()
            startRefreshTimer()
            reloadIfNeeded()
        }
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Rewards_History_Details_Load")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Empty observers still make these LiveData sources active for the view's lifetime,
            // which matters if they compute their values only while observed. historyList gets a
            // second, working observer further down.
            historyList.observe(viewLifecycleOwner, Observer { })
            connectionState.observe(viewLifecycleOwner, Observer { })
            // The same update is pushed to both holders, and a holder that is currently null is
            // skipped.
            rewardItems.observe(viewLifecycleOwner, Observer { update ->
                rewardItemsSecond?.updateData(update)
                rewardItemsFirst?.updateData(update)
            })
            itemDetailsList.observe(viewLifecycleOwner, Observer { update ->
                itemDetailsSecond?.updateData(update)
                itemDetailsFirst?.updateData(update)
            })
            historyList.observe(viewLifecycleOwner, Observer { update ->
                historyItems?.updateData(update)
            })
            transactionState.observe(viewLifecycleOwner, Observer { })
            pointsSummary.observe(viewLifecycleOwner, Observer { })
            routeEvents.observe(viewLifecycleOwner, Observer {
                // Only event content returned by getContentIfNotHandled is forwarded. If
                // outcomeListener is null, the route is dropped.
                it.getContentIfNotHandled()?.let {
                    outcomeListener?.onOutcome(it)
                }
            })

        }
    }
}
