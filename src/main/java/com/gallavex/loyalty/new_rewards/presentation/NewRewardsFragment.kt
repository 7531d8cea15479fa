/*
 * A rewards screen that binds NewRewardsViewModel to its layout, gives the view model callbacks
 * for QR toggling, brightness, connectivity checks and retry navigation, and then renders its
 * LiveData: promo message, loading bar, points, rewards list and squad footer. onCreateView has to
 * run before onActivityCreated, because the latter uses the binding to wire click and refresh
 * listeners and ends with a forced reload. View model navigation events go to the host activity's
 * OutcomeHandler. Taps on the subtitle, the retry action and the scan-help banner replace this
 * fragment in its own container. Redeeming a reward shows a QR card dialog, guarded by the network
 * monitor and by the fragment manager's saved state.
 */
package com.gallavex.loyalty.new_rewards.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.common.date.screenWidth
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.common.extensions.timeSlot
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.loyalty.RewardsPromptFragment
import com.gallavex.loyalty.claimpoints.ClaimPointsFragment
import com.gallavex.loyalty.databinding.NewRewardsBinding
import com.gallavex.loyalty.how_earn_points.HowCanIEarnFragment
import app.loyalty.RewardItem
import app.loyalty.RewardLoyalty
import com.gallavex.subway.OutcomeHandler
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewRewardsFragment: BaseFragment() {

    private val viewModel by viewModel<NewRewardsViewModel>()
    private lateinit var binding: NewRewardsBinding

    /**
     * Resolved from Koin with no parameters on first access, so the lookup happens only when
     * showDialogWhenOnline first runs.
     */
    private val networkMonitor: OrderItemListener by lazy {
        get<OrderItemListener> { parametersOf() }
    }
    /**
     * Set by a hard cast in onAttach, so a host activity that does not implement OutcomeHandler
     * throws ClassCastException when the fragment attaches.
     */
    private var outcomeHandler: OutcomeHandler? = null

    companion object {
        fun newInstance(): NewRewardsFragment {
            val myFragment = NewRewardsFragment()
            // The bundle is empty, so the new fragment receives no arguments.
            myFragment.arguments = Bundle()
            return myFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewRewardsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        // These are function references to this fragment, which let the view model trigger UI and
        // activity work without holding the view.
        viewModel.setOnQrToggled(::handleCardCloseOnBackPressed)
        viewModel.getPointsCount().value = requireContext().screenWidth
        // The view model can ask about connectivity through the fragment's isConnected without
        // needing a Context.
        viewModel.isNetworkAvailable = ::isConnected
        viewModel.setOnShowQr(::setFullBrightness)
        viewModel.setOnHideQr(::restoreBrightness)
        // The container id used here is this fragment's own id, so RewardsPromptFragment takes its
        // place.
        viewModel.setRetryAction {
            val fragmentManager = requireActivity().supportFragmentManager
            replaceFragment(fragmentManager, id, RewardsPromptFragment.newInstance())
        }

        // Every member emission recomputes the promo message, which the next observer shows.
        viewModel.getMember().observe(viewLifecycleOwner, {
            viewModel.updatePromoMessage()
        })
        viewModel.getPromoMessage().observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                binding.noPointsView.visibility = View.VISIBLE
                binding.subheaderText.text = message
            } else
                binding.noPointsView.visibility = View.GONE
        }
        // Lets the data binding expressions in the layout observe LiveData on the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        timeSlot(viewModel, timeFormatter)

        return binding.root
    }

    private fun handleCardCloseOnBackPressed(showQr: Boolean) {
        // updateActivityState receives the new QR state and a callback that flips the QR code in
        // the view model.
        updateActivityState(showQr) { viewModel.toggleQrCode() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onPause() {
        // Cancelling and nulling the timer stops refreshes from firing while the fragment is
        // paused.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume checks the location and does a non-forced reload, then copies the view
        // model params into the activity's params before applyParams runs.
        viewModel.checkSelectedLocation()
        viewModel.reloadIfNeeded(false)
        viewModel.params?.let { params ->
            (activity as BaseActivity).params?.putAll(params)
        }
        (activity as BaseActivity).applyParams()
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read here and compared with "Subsquad" further down.
        val pickup = (activity as BaseActivity).getLastScreenName()

        binding.layoutRefresh.setOnRefreshListener {
            viewModel.reloadIfNeeded(true)
        }

        viewModel.getSquadAvailableLive().observe(viewLifecycleOwner) {
            // Empty observer; changes need no handling here
        }

        // Stops the spinner and shows the activity's dialog, whose action calls checkAuthorized
        // only if the device is connected when it runs.
        viewModel.onNoConnection = {
            binding.layoutRefresh.isRefreshing = false
            (activity as BaseActivity).showNoConnectionDialog { if (isConnected()) viewModel.checkAuthorized() }
        }

        viewModel.getIsContentVisible().observe(viewLifecycleOwner) { visible ->
            binding.loadingBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
        // Any emission, empty or not, only stops the refresh spinner.
        viewModel.emptyStateLive.observe(viewLifecycleOwner) { isEmpty ->
            binding.layoutRefresh.isRefreshing = false
        }

        viewModel.getNavigation().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Only content that has not yet been handled reaches the activity.
                outcomeHandler?.onOutcome(it)
            }
        }
        viewModel.getRewards().observe(viewLifecycleOwner) { rewards ->
            binding.layoutRefresh.isRefreshing = false
            // A null reward set or an empty rewardItems list hides the list with INVISIBLE, so it
            // keeps its layout space. Each emission builds a new adapter.
            if (rewards != null && rewards.rewardItems.isNotEmpty()) {
                binding.tiersProgressBar.value = rewards.totalPoints
                binding.pointsCounter.text = rewards.totalPoints.toString()
                binding.rewardsList.adapter =
                    RewardsListAdapter(context, rewards, redeemItemClicked = ::redeemItemClicked)
                binding.rewardsScrollingView.visibility = View.VISIBLE
            } else
                binding.rewardsScrollingView.visibility = View.INVISIBLE
            // The listener is set once and reads the current rewards value when tapped, for
            // HowCanIEarnFragment.
            if (!binding.subtitle.hasOnClickListeners()) {
                binding.subtitle.setOnClickListener {
                    // Calls startRefresh before navigating away to HowCanIEarnFragment.
                    viewModel.startRefresh()
                    val fragmentManager = requireActivity().supportFragmentManager
                    replaceFragment(
                        fragmentManager,
                        id,
                        HowCanIEarnFragment.newInstance(viewModel.getRewards().value)
                    )
                }
            }
        }


        // Called on every onActivityCreated, before the title check.
        viewModel.basketReset()
        // A "Subsquad" last-screen name becomes the title and is then cleared on the activity, so
        // it applies only once.
        if (pickup == "Subsquad") {
            viewModel.setTitle(pickup)
            (activity as BaseActivity).setLastScreenName(null)
        }

        viewModel.getSquadAvailability().observe(viewLifecycleOwner){
            // The footer is hidden only for ERROR. Any other value, including null, shows it.
            binding.footerView.visibility = if(it == NewRewardsViewModel.SquadAvailability.ERROR) View.GONE else View.VISIBLE
        }

        binding.badgeImage.setOnClickListener {
            // A tap does nothing while availability has no value.
            viewModel.getSquadAvailability().value?.let { available ->
                viewModel.openSquadRoute(available)
            }
        }

        binding.seeMoreRewards.setOnClickListener {
            viewModel.openRewardsHistory()
        }

        binding.noPointsInfoBanner.apply {
            // Each banner text comes from a params key and falls back to the English default when
            // params is null or the key is missing.
            bannerTitle = viewModel.params?.get("page_rewards_forgottoscanyourqr") ?: "Forgot to scan your QR code in store?"
            bannerDescription = viewModel.params?.get("page_rewards_claimyourpoints") ?: "Don’t worry, you can still claim your points"
            setOnClickListener {
                showScanHelp()
            }
        }

        // The forced reload comes last, after every observer is attached, so the first results
        // reach all of them.
        viewModel.reloadIfNeeded(true)
    }

    private fun redeemItemClicked(reward: RewardItem, rewards: RewardLoyalty) {
        // The points are passed as text, then the dialog is built from the reward set's name,
        // point total and virtual card.
        viewModel.onRedeemPoints(reward.points.toString())

        showDialogWhenOnline(
            QrCodeCardDialog.newInstance(
                rewards.firstName, rewards.lastName,
                rewards.totalPoints, rewards.virtualCard
            )
        )
    }

    private fun showScanHelp() {
        val fragmentManager = requireActivity().supportFragmentManager
        replaceFragment(
            fragmentManager,
            id,
            ClaimPointsFragment.newInstance()
        )
    }

    /**
     * The dialog is shown only when networkMonitor.isVisible() is false. launchWhenResumed waits
     * for the resumed state, and the isStateSaved check skips showing after state has been saved.
     * Any remaining IllegalStateException is recorded through logger instead of crashing. Every
     * dialog uses the same tag, "DialogFragment".
     */
    private fun showDialogWhenOnline(dialog: DialogFragment) {
        if (!networkMonitor.isVisible()) {
            val fragmentManager = requireActivity().supportFragmentManager
            lifecycleScope.launchWhenResumed {
                // Fragment state save check
                if(!fragmentManager.isStateSaved) {
                    try{
                        dialog.show(fragmentManager, DialogFragment::class.java.simpleName)
                    }catch (e:IllegalStateException){
                        logger.recordThrowable(e)
                    }

                }

            }

        }

    }


}
