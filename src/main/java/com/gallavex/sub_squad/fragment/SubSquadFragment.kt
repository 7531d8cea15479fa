package com.gallavex.sub_squad.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.Colors
import com.gallavex.sub_squad.binding.FragmentSubSquad2Binding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.target.NavTarget
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SubSquadFragment : BaseFragment() {

    companion object {
        fun newInstance(): SubSquadFragment {
            val fragment =
                SubSquadFragment()
            // The arguments bundle is always set, even though it is empty.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: SubSquad2ViewModel by viewModel()
    private var outcomeHandler: OutcomeHandler?=null
    private lateinit var binding: FragmentSubSquad2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubSquad2Binding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.toolbar.configure(onBackClick = { viewModel.navigateToHome() })
        viewModel.isNetworkAvailable = ::isConnected
        viewModel.requestCurrentLocation = ::fetchLocation
        // Tying the binding to the view lifecycle stops its LiveData updates when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupSnackBar(this, viewModel.getMessages(), 0)

        viewModel.onLocationsClosed = {
            // The dialog is posted to the main thread. If the fragment is no longer attached,
            // activity is null and no dialog is shown.
            activity?.runOnUiThread {
                val earlyBack = viewModel.params?.get("mobileOrderLastOrders")
                val confirm = viewModel.params?.get("mobileOrderContinue")
                showSuccessModal(
                    callback = {},
                    title = earlyBack,
                    firstCTA = confirm
                )
            }
        }
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                val message = viewModel.params?.get("mobileOrderUnfortunetly")
                val confirm = viewModel.params?.get("mobileOrderChange")
                val cancel = viewModel.params?.get("ios_key_cancel")
                // This dialog cannot be dismissed. Both buttons reset the store-closed flag first,
                // then either go to the locations screen or refresh the status.
                showSuccessModal(
                    title = message,
                    callback = {
                        viewModel.storeClosed = false
                        viewModel.navigateToSquadLocations()
                    },
                    cancelCallback = {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    },
                    secondCTA = cancel,
                    firstCTA = confirm,
                    displayCloseBtn = false
                )
            }
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, or this cast throws a
        // ClassCastException.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.locations.observe(viewLifecycleOwner) { allLocations ->
        }
        viewModel.slots.observe(viewLifecycleOwner) { timeSlots ->
        }
        viewModel.getNavigationEvent().observe(viewLifecycleOwner) { event ->
            // Each navigation event is handled only once
            event.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) }
        }

        viewModel.getUnreadCount().observe(viewLifecycleOwner) { count ->
            (activity as BaseActivity).setToolbarTheme(count ?: 0)
            (activity as BaseActivity).onSessionExpired()
        }
        viewModel.getCreateSquadResult().observe(viewLifecycleOwner) { result -> }

    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Rewards_Subsquad_Create_Load")
    }

    override fun onResume() {
        super.onResume()
        // The status is fetched once right away, and then the timer is started.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
    }

    /**
     * The timer is cancelled and cleared on every pause and started again in onResume, so status
     * polling runs only while the fragment is resumed.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.setOnCloseListener { outcomeHandler?.onOutcome(NavTarget.Back) }

        // orEmpty turns a missing parameter into empty text instead of null.
        val locationParam = viewModel.params?.get("page_subsquad_copy").orEmpty()
        val link = viewModel.params?.get("page_subsquad_preference_link").orEmpty()
        val spannable =  addSingleLink(locationParam,link,{
                viewModel.openPreferences()
            },Colors.secondColor)
        binding.prefsMessage.text = spannable
        try {
            binding.prefsMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                // Authorization is checked again only if the connection is back when the dialog's
                // action runs.
                if (isConnected()) {
                    viewModel.checkAuthorized()
                }
            }
        }
        viewModel.basketReset(false)
        viewModel.fetchUnreadCount()
    }

    override fun getViewModel(): BaseViewModel = viewModel
}
