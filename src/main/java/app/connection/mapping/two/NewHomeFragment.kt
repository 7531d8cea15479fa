/*
 * Drives the home screen list: it observes two view models, gives each home item a state object
 * whose callbacks send clicks back to the view model, and hands the items to the HomeAdapter. A
 * successful content load replaces the list and is kept in cards. Later reorder, learn-more and
 * mobile-order states then update only the first matching card in that list. A mobile order card
 * first loads its images, then either starts the order or looks up a store from the device
 * location, and a store warning can raise an alert dialog. Every dialog goes through showDialog,
 * and a full-screen marketing overlay is requested until one has been shown in the process.
 */
package app.connection.mapping.two

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import app.loyalty.Result
import app.loyalty.RewardLoyalty
import app.loyalty.StateHolder
import app.home.section.delivery.ThirdPartyDeliverySection
import views.error.ErrorSectionView
import views.invitefriend.InviteFriendSectionView
import ui.learnmore.LearnMoreView
import app.home.section.list.HomeAdapter
import views.loggedout.LoggedOutCardSectionView
import app.loyalty.rewards.LoyaltyRewardsView
import app.mobileorder.MobileOrderSectionView
import app.mobileorder.MobileOrderSectionViewModel
import app.mobileorder.ReorderSectionView
import ui.rewards.RewardsCardView
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.common.date.Event
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.cms.domain.model.MarketingOverlay
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.home.R
import com.gallavex.home.databinding.RecyclerLayoutBinding
import com.gallavex.newhome.domain.model.ErrorItem
import com.gallavex.newhome.domain.model.InviteFriend
import com.gallavex.newhome.domain.model.LoggedOutCard
import com.gallavex.newhome.domain.model.MobileOrder
import com.gallavex.newhome.domain.model.MobileOrderLocation
import com.gallavex.newhome.domain.model.ReOrder
import com.gallavex.newhome.domain.model.RewardsCard
import com.gallavex.newhome.domain.model.SubwaySeriesLearnMore
import com.gallavex.newhome.domain.model.ThirdPartyDelivery
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.ui.common.ActionImageFullscreenDialog
import com.gallavex.ui.common.TranslationResolver
import com.gallavex.ui.common.actions.RegisterLoginBottomSheetData
import com.gallavex.ui.common.scrolling.ScrollingListDialog
import com.gallavex.ui.common.scrolling.ScrollingListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host activity must implement OutcomeHandler, because navigation events are forwarded to it.
 */
class NewHomeFragment : Fragment() {

    private val homeViewModel: NewHomeViewModel by viewModel()

    private val orderViewModel: MobileOrderSectionViewModel by viewModel()

    /**
     * The three lazy Koin lookups resolve on first use, not when the fragment is constructed.
     */
    private val coreConfig: KeyValueStore by lazy { getKoin().get() }

    private val analytics: AnalyticsService by lazy { getKoin().get() }

    /**
     * Only isVisible() is used here. While it returns true, dialogs are dropped and the overlay is
     * not marked as shown.
     */
    private val connectivity: OrderItemListener by lazy { getKoin().get() }

    private lateinit var binding: RecyclerLayoutBinding

    private var listener: OutcomeHandler? = null

    /**
     * Holds the last list from a successful content load, and onResume and the handle*State
     * methods search it for the first card of a type. Loading and Error states do not replace it,
     * so later updates still go to the earlier cards.
     */
    private var cards: List<StateHolder> = emptyList()

    /**
     * Cancelled and replaced each time checkLocationForOrder runs with permissions, so at most one
     * collector started here is active.
     */
    private var locationJob: Job? = null

    /**
     * The resource is resolved with getString, so the fragment must be attached, and the text is
     * then passed with coreConfig to TranslationResolver.
     */
    private fun localizedString(stringRes: Int): String {
        return TranslationResolver.translate(
            coreConfig,
            getString(stringRes)
        )
    }

    /**
     * Null event ids are skipped. This is declared above adapter because property initializers run
     * in order, and the adapter receives it at construction.
     */
    private val logEventCallback: (String?) -> Unit = { eventId ->
        eventId?.let { analytics.logEvent(it, null) }
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached to every
     * new RecyclerView in onCreateView.
     */
    private val adapter = HomeAdapter(logEventCallback)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host activity does not implement OutcomeHandler.
        listener = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = RecyclerLayoutBinding.inflate(inflater, container, false).apply {
            homeRecyclerView.adapter = this@NewHomeFragment.adapter
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On each return, reruns the image load and store check for the current mobile order card
        // and revalidates the reorder card. Before the first successful load, cards is empty and
        // nothing runs.
        cards.firstOrNull { it is MobileOrder }?.let { mobileOrder ->
            loadMobileOrderImages(mobileOrder as MobileOrder)
        }
        cards.firstOrNull { it is ReOrder }?.let {
            homeViewModel.reOrder(it as ReOrder)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeViewModel.trackHomepage()

        // The marketing overlay is fetched only until it has been shown once
        if (initialFetchDone.not()) {
            // initialFetchDone lives in the companion, so it survives view and fragment recreation
            // within the process. It is set only in showMarketingImage.
            homeViewModel.getMarketingOverlayContent()
        }

        // The Event wrapper hands each destination out once, so re-observing after the view is
        // recreated does not navigate again.
        homeViewModel.navigationEvents.observe(viewLifecycleOwner) { event: Event<NavDestination> ->
            event.getContentIfNotHandled()?.let {
                listener?.onOutcome(it)
            }
        }

        // Success replaces the list and cards. Error shows its items without touching cards.
        // Loading shows placeholder cards. Any other state leaves the list as it is.
        homeViewModel.homeContentState.observe(viewLifecycleOwner) { homeContentState ->
            when (homeContentState) {
                is NewHomeViewModel.HomeContentState.HomeContentSuccess -> {
                    renderCards(homeContentState.homeItems)
                }

                is NewHomeViewModel.HomeContentState.Error -> {
                    handleStateUpdates(homeContentState.errorItems)
                }

                NewHomeViewModel.HomeContentState.HomeContentLoading -> {
                    clearCards()
                }

                else -> {

                }
            }
        }

        homeViewModel.marketingOverlayState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NewHomeViewModel.MarketingOverlayState.MarketOverlayContentSuccess -> {
                    showMarketingImage(state.marketingOverlayContent)
                }

                else -> {
                    // ignored
                }
            }
        }

        homeViewModel.learnMoreState.observe(viewLifecycleOwner) { state ->
            state?.let { handleLearnMoreState(it) }
        }

        homeViewModel.reOrderState.observe(viewLifecycleOwner) { reOrderState ->
            reOrderState?.let { handleReOrderState(it) }
        }

        // Each new mobile order state is written into the current mobile order card.
        orderViewModel.mobileOrderState.observe(viewLifecycleOwner) { mobileOrderState ->
            mobileOrderState?.let { handleMobileOrderState(it) }
        }

        // The dialog's continue action is onOrderAheadPickUpFrom, the same callback used as
        // onContinueNoLocation in checkLocationForOrder.
        orderViewModel.warning.observe(viewLifecycleOwner) { warning ->
            warning?.let { showLocationWarning(it) { homeViewModel.onOrderAheadPickUpFrom() } }
        }
    }

    /**
     * A null list leaves the screen unchanged. Only the first RewardsCard and the first ErrorItem
     * get states: the RewardsCard opens its dialog without tracking, and the ErrorItem's retry
     * reloads the home content.
     */
    private fun handleStateUpdates(errorItems: List<StateHolder>?) {
        errorItems?.let { items ->
            (items.firstOrNull { it is RewardsCard } as? RewardsCard)?.apply {
                state =
                    RewardsCardView.RewardsCardState.Success(
                        this,
                        ::showDialog
                    )
            }
            items.firstOrNull { it is ErrorItem }?.apply {
                state =
                    ErrorSectionView.ErrorState.TryAgain { homeViewModel.getHomeContent() }
            }

            adapter.setItems(items)
        }

    }

    private fun renderCards(homeItems: List<StateHolder>) {
        cards = homeItems
        var cardState: Result?

        for (card in homeItems) {
            // Each known card type gets a state that carries its callbacks, and unknown types get
            // null. Example: [LoggedOutCard, ReOrder, X] becomes LoggedOutState.Success,
            // ReOrderState.ValidationRequired and null.
            cardState = when (card) {
                is LoggedOutCard -> LoggedOutCardSectionView.LoggedOutState.Success(
                    card,
                    createCardActions()
                ) { dialog ->
                    homeViewModel.trackRewardsAuthorisationHero()
                    // Two tracking events fire before the register/login sheet is shown.
                    homeViewModel.trackRegisterLoginOverlay()
                    showDialog(dialog)
                }
                is RewardsCard -> RewardsCardView.RewardsCardState.Success(
                    card
                ) { dialog ->
                    homeViewModel.trackRewardsOpenQrCode()
                    showDialog(dialog)
                }
                is RewardLoyalty -> LoyaltyRewardsView.LoyaltyState.Success(
                    card
                ) { dialog, points ->
                    homeViewModel.trackRedemptionTile(points)
                    showDialog(dialog)
                }
                is InviteFriend -> InviteFriendSectionView.InviteState.Success(
                    card
                ) { homeViewModel.onInviteFriendOpen() }
                is ThirdPartyDelivery -> ThirdPartyDeliverySection.DeliveryState.Success(
                    card
                ) { partnerName ->
                    homeViewModel.trackDeliveryPartner(partnerName)
                }
                is ReOrder -> ReorderSectionView.ReOrderState.ValidationRequired(
                    card
                ) {
                    // Runs the same validation that onResume repeats for the first ReOrder card.
                    // Posted: the row asks while the list binds it, and the state it sets updates
                    // the list, which a list in its layout pass refuses.
                    binding.homeRecyclerView.post { homeViewModel.reOrder(card) }
                }
                is SubwaySeriesLearnMore -> LearnMoreView.LearnMoreState.ValidationRequired(
                    card,
                    validate = { binding.homeRecyclerView.post { homeViewModel.loadSubwaySeriesLearnMore(card, ::onSubwaySeriesLearnMoreClick) } }
                )
                else -> null
            }
            // The state is set before setItems, so the adapter binds every row with its state
            // already in place.
            card.state = cardState
        }
        adapter.setItems(homeItems)

        // Only the first MobileOrder card starts an image load.
        val mobileOrder = homeItems.firstOrNull() { it is MobileOrder } as? MobileOrder
        mobileOrder?.let { loadMobileOrderImages(it) }
    }

    private fun loadMobileOrderImages(mobileOrder: MobileOrder) {
        val images = mobileOrder.images
        // The callback runs after loading and returns if the fragment was removed in the meantime.
        ImageLoader.getInstance().loadUrls(images) {
            if (isAdded.not()) return@loadUrls
            if (ImageLoader.getInstance().allCached(images).not()) {
                // When any url is not cached, the order's image list is emptied, so the card
                // carries no images rather than a partial set.
                mobileOrder.images.clear()
            }
            // The NEW_MO flow looks up a store by location. Any other flow starts the order
            // directly and begins pickup with false, while the location path passes true through
            // onContinueWithinWarning.
            if (mobileOrder.mobileOrderFlow == MobileOrderFlow.NEW_MO) {
                checkLocationForOrder(mobileOrder)
            } else {
                orderViewModel.startOrder(mobileOrder) {
                    homeViewModel.onStartOrderForPickup(false)
                }
            }
        }
    }

    private fun clearCards() {
        // Shows placeholder cards in the Result.Success state. The cards field keeps the previous
        // list.
        defaultCards().onEach {
            it.state = Result.Success
        }.also { adapter.setItems(it) }
    }

    private fun handleMobileOrderState(state: MobileOrderSectionView.MobileOrderState) {
        // If cards has no MobileOrder, the new state is dropped. The same holds for the reorder
        // and learn-more handlers below.
        cards.firstOrNull { it is MobileOrder }?.apply {
            this as MobileOrder
            this.state = state
            adapter.updateMobileOrder(this)
        }
    }

    private fun handleReOrderState(reOrderState: ReorderSectionView.ReOrderState) {
        // Only the first ReOrder card is updated, and the adapter refreshes just that card.
        cards.firstOrNull { it is ReOrder }?.apply {
            this as ReOrder
            state = reOrderState
            adapter.updateReOrder(this)
        }
    }

    private fun handleLearnMoreState(learnMoreState: LearnMoreView.LearnMoreState) {
        // Only the first SubwaySeriesLearnMore card is updated, and the adapter refreshes just
        // that card.
        cards.firstOrNull { it is SubwaySeriesLearnMore }?.apply {
            this as SubwaySeriesLearnMore
            state = learnMoreState
            adapter.updateSubwaySeriesLearnMore(this)
        }
    }

    /**
     * Built anew for each LoggedOutCard. Register and login go to the view model, and close only
     * tracks the event.
     */
    private fun createCardActions() = RegisterLoginBottomSheetData(
            onRegisterClicked = { homeViewModel.onAuthorisationRegister() },
            onLoginClicked = { homeViewModel.onAuthorisationLogin() },
            onCloseButtonClicked = { homeViewModel.trackAuthorisationOverlayClose() }
    )

    /**
     * The placeholder order while loading is rewards, loyalty, mobile order, reorder, invite
     * friend and delivery.
     */
    private fun defaultCards() = listOf<StateHolder>(
        RewardsCard.Factory.createEmpty(),
        RewardLoyalty.Factory.empty(),
        MobileOrder.Factory.createEmpty(),
        ReOrder.Factory.createEmpty(),
        InviteFriend.Factory.createEmpty(),
        ThirdPartyDelivery.Factory.createEmpty()
    )

    private fun showMarketingImage(overlay: MarketingOverlay) {
        // The dialog is built only if the image is in the cache after loading. Otherwise nothing
        // is shown and initialFetchDone stays false, so the next view creation fetches the overlay
        // again.
        ImageLoader.getInstance().loadUrl(overlay.imageUrl) {
            if (ImageLoader.getInstance().allCached(listOf(overlay.imageUrl))) {
                ActionImageFullscreenDialog.newInstance(
                    overlay.buttonText,
                    overlay.imageUrl,
                    ctaButtonClicked = { handleOverlayClick(overlay) },
                    onCloseButtonClicked = { homeViewModel.trackSingleOfferOverlayClose() },
                    onScreenVisible = { homeViewModel.trackSingleOfferOverlay() }
                ).apply {
                    // The overlay is marked as shown only when showDialog will not drop it for
                    // connectivity.isVisible(). A dropped overlay is fetched again on the next
                    // view creation.
                    if (connectivity.isVisible().not()) initialFetchDone = true
                    showDialog(this)
                }
            }
        }
    }

    private fun handleOverlayClick(overlay: MarketingOverlay) {
        // A null or empty webUrl means the CTA is handled by offer id. Otherwise the url is
        // opened, so the empty-string fallback is not reached there.
        if (overlay.webUrl.isNullOrEmpty()) {
            homeViewModel.onSingleOfferCtaClick(overlay.id)
        } else {
            homeViewModel.openUrl(overlay.webUrl ?: "")
        }
    }

    private fun showDialog(dialog: DialogFragment) {
        // While connectivity.isVisible() is true, the dialog is dropped, not queued. So is one whose
        // image arrives once this home is detached (a turned device): the recreated home shows it.
        if (connectivity.isVisible()) {
            return
        }
        // Without an activity there is no manager, and the dialog is dropped. launchWhenResumed
        // defers showing, so a dialog requested while paused appears on return.
        activity?.supportFragmentManager?.let { manager ->
            lifecycleScope.launchWhenResumed {
                // Showing after the state was saved would throw
                if (manager.isStateSaved.not()) {
                    try {
                        // Every dialog shown here uses the same tag, the simple name of
                        // DialogFragment.
                        dialog.show(manager, DialogFragment::class.java.simpleName)
                    } catch (illegalStateException: IllegalStateException) {
                        // A failed show is recorded in analytics instead of crashing the screen.
                        analytics.recordThrowable(illegalStateException)
                    }
                }
            }
        }
    }

    private fun checkLocationForOrder(mobileOrder: MobileOrder) {

        // Both continuations are passed unchanged to getUpdatedStoreState on both paths.
        val onContinueNoLocation = {
            homeViewModel.onOrderAheadPickUpFrom()
        }
        val onContinueWithinWarning = {
            homeViewModel.onStartOrderForPickup(true)
        }

        // Both fine and coarse permission must be granted. Otherwise getUpdatedStoreState is called
        // once, with a null location.
        val hasLocationPermissions = ContextCompat.checkSelfPermission(
            requireContext(),
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        if (hasLocationPermissions) {
            // The previous collector is cancelled first, so repeated checks (one per onResume) do
            // not stack collectors.
            locationJob?.cancel()
            locationJob = startCollectingDeviceLocation(
                mobileOrder,
                onContinueNoLocation,
                onContinueWithinWarning
            )
        } else {
            orderViewModel.getUpdatedStoreState(
                latLng = null,
                mobileOrder = mobileOrder,
                onContinueNoLocation,
                onContinueWithinWarning
            )
        }

    }

    /**
     * Returns the launched Job so that checkLocationForOrder can keep and later cancel it.
     */
    private fun startCollectingDeviceLocation(
        mobileOrder: MobileOrder,
        onContinueNoLocation: () -> Unit,
        onContinueWithinWarning: () -> Unit,
    ) = lifecycleScope.launchWhenResumed {
        // Only while shown: a home the home tab replaced (kept in the back stack) would otherwise
        // search stores with the same fix at once and leave the shown card without a store.
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val activity = this@NewHomeFragment.activity as BaseActivity
        // Each emitted fix starts a new store lookup. A null fix becomes a null LatLng, the same
        // as the path without permission.
        activity.locationFlow().collect { deviceLocation ->
            orderViewModel.getUpdatedStoreState(
                deviceLocation?.let { LatLng(it.latitude, it.longitude) },
                mobileOrder,
                onContinueNoLocation,
                onContinueWithinWarning
            )
        }
    }

    /**
     * Only the two known warnings set content, and the store warning uses titleText as the dialog
     * message. When the fragment is detached, the builder is null and nothing is shown.
     */
    private fun showLocationWarning(
        warning: MobileOrderLocation.Warning?,
        onContinue: () -> Unit,
    ) {

        var titleText: String? = null
        var messageText: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        val warningBuilder: AlertDialog.Builder? = context?.let {
            AlertDialog.Builder(it)
        }

        // Fifteen minutes left: OK only dismisses and does not run onContinue.
        if (warning == MobileOrderLocation.Warning.FifteenMinutesLeft) {
            messageText = localizedString(R.string.order_fifteen_minutes_left)
            positiveText = localizedString(R.string.ok)

            warningBuilder?.setMessage(messageText)
                ?.setPositiveButton(positiveText) { dialog, _ ->
                    dialog.dismiss()
                }
        } else if (warning == MobileOrderLocation.Warning.StoreNoLongerAcceptingOrders) {
            // Store not taking orders: the positive button dismisses and then runs onContinue,
            // while cancel only dismisses.
            titleText = localizedString(R.string.store_not_taking_orders)
            positiveText = localizedString(R.string.new_store)
            negativeText = localizedString(R.string.cancel)

            warningBuilder?.setMessage(titleText)
                ?.setPositiveButton(positiveText) { dialog, _ -> dialog.dismiss()
                    onContinue.invoke()
                }?.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        }

        warningBuilder?.create()
        warningBuilder?.show()
    }

    private fun onSubwaySeriesLearnMoreClick(title: String, items: List<ScrollingListItem>) {
        // Shown on the activity's fragment manager with the title as tag, so this needs an
        // attached fragment, because requireActivity throws otherwise.
        ScrollingListDialog(
            title,
            items
        ).show(
            requireActivity().supportFragmentManager,
            title
        )
        // The analytics screen is set after the dialog is requested.
        analytics.setCurrentScreen("learn_more_screen")
    }

    companion object {
        /**
         * Shared by every instance in the process. This code only ever sets it to true, so once an
         * overlay is shown, no later home fetches one until the process restarts.
         */
        private var initialFetchDone: Boolean = false
        fun newInstance(): NewHomeFragment {
            // The arguments are an empty bundle, because the fragment reads no arguments.
            val args = Bundle()
            val fragment = NewHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
