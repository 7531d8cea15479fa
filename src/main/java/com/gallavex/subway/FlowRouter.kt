/*
 * Turns navigation outcomes from screens into calls on injected coordinators, the FragmentManager
 * or the host Activity. handleOutcome is the only public entry point: it picks a private handler
 * by the outcome's runtime type, and that handler's when maps the outcome to a single call.
 * Several outcomes across handlers lead to openStoreLocator, which asks locationProvider for a
 * position and then opens the order coordinator's store_locator route with it. containerId is used
 * only when the home tab is shown. No state is kept between calls beyond the constructor's
 * dependencies.
 */
package com.gallavex.subway

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.gallavex.subway.di.Injectable
import com.gallavex.subway.navigation.action.ActionListener
import com.gallavex.subway.navigation.action.OrderAction
import com.gallavex.subway.navigation.action.OrderActions
import com.gallavex.subway.navigation.action.Refreshable
import com.gallavex.subway.navigation.auth.AuthDestination
import com.gallavex.subway.navigation.auth.AuthNavigator
import com.gallavex.subway.navigation.destination.Destination
import com.gallavex.subway.navigation.destination.DestinationListener
import com.gallavex.subway.navigation.home.HomeNavigator
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.subway.navigation.links.DeepLinkHandler
import com.gallavex.subway.navigation.onboarding.OnboardingEvent
import com.gallavex.subway.navigation.onboarding.OnboardingNavigator
import com.gallavex.subway.navigation.order.OrderEvent
import com.gallavex.subway.navigation.order.OrderNavigator
import com.gallavex.subway.navigation.profile.ProfilePreferencesNavigator
import com.gallavex.subway.navigation.webpage.WebEvent
import com.gallavex.subway.navigation.routes.RouteEvent
import com.gallavex.subway.navigation.routes.RouteNavigator
import com.gallavex.subway.navigation.target.NavTarget
import com.gallavex.subway.navigation.target.SubsquadCoordinator
import com.gallavex.subway.navigation.links2.WebNavigator

/**
 * Every field is a constructor dependency and none is reassigned, so each outcome is handled
 * independently of the ones before it.
 */
class FlowRouter(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val activity: Activity,
    // Requests the current location and hands it (or null) to the given callback
    private val locationProvider: (((LatLng?) -> Unit) -> Unit)?,
    private val loginRegisterCoordinator: AuthNavigator,
    private val promotionsCoordinator: DestinationListener,
    private val loyaltyCoordinator: RouteNavigator,
    private val webCoordinator: WebNavigator,
    private val privacyCoordinator: OrderNavigator,
    private val storeFinderCoordinator: Refreshable,
    private val profilePreferencesCoordinator: ProfilePreferencesNavigator,
    private val remoteOrderCoordinator: OrderActions,
    private val homeCoordinator: HomeNavigator,
    private val subsquadCoordinator: SubsquadCoordinator,
    private val myOrdersCoordinator: ActionListener,
    private val dynamicLinksCoordinator: DeepLinkHandler,
    private val onboardingCoordinator: OnboardingNavigator,
) {

    /**
     * Object cases match by equality, while the is cases read the destination's own fields;
     * ToOrders and ToProfile both end in remoteOrderCoordinator.clear().
     */
    private fun handleHomeOutcome(destination: NavDestination) {
        when (destination) {
            NavDestination.ToMore -> privacyCoordinator.navigateBack()
            // Differs from ToRewards below only in toAuth's second argument: true here, false
            // there.
            NavDestination.ToMenu -> loginRegisterCoordinator.toAuth(activity, true)
            is NavDestination.ToWeb -> webCoordinator.showWebFragment(dynamicUrl = destination.dynamicUrl)
            NavDestination.ToRewards -> loginRegisterCoordinator.toAuth(activity, false)
            NavDestination.ToSubSquad -> loyaltyCoordinator.navigateToStore()
            NavDestination.ToQrCode -> loyaltyCoordinator.navigateBack()
            NavDestination.ToOrders -> remoteOrderCoordinator.clear()
            NavDestination.ToFindStore -> storeFinderCoordinator.onRefresh()
            is NavDestination.ToOffersTab -> promotionsCoordinator.onUrlSelected(destination.offerId)
            // The one place containerId is used: homeCoordinator is given both the manager and the
            // container to show its fragment in.
            NavDestination.ToHomeTab -> homeCoordinator.showInFragment(fragmentManager, containerId)
            // Uses openStoreLocator's default, so checkBackToMenu is false.
            NavDestination.ToAccount -> openStoreLocator()
            NavDestination.ToReferrals -> profilePreferencesCoordinator.refresh()
            NavDestination.ToProfile -> remoteOrderCoordinator.clear()
            // popBackStack is asynchronous and does nothing when the back stack is empty.
            NavDestination.ToSettings -> fragmentManager.popBackStack()
            is NavDestination.ToOrderFlow -> remoteOrderCoordinator.toOrder(
                context = activity,
                name = destination.route,
                price = destination.price,
                masterProductId = destination.masterProductId,
                productId = destination.productId,
                categoryName = destination.categoryName,
                categoryId = destination.categoryId,
                culture = destination.culture,
                prices = destination.prices,
                unavailableItems = destination.unavailableItems,
                latitude = destination.latitude,
                longitude = destination.longitude,
                checkBackToMenu = destination.checkBackToMenu,
            )
        }
    }

    /**
     * Takes the wider Injectable type rather than AuthDestination, so an outcome matching none of
     * the AuthDestination cases below falls through and nothing happens; each case forwards its
     * own fields as named arguments.
     */
    private fun handleLoginRegisterOutcome(outcome: Injectable) {
        when (outcome) {
            is AuthDestination.CheckEmail -> loginRegisterCoordinator.toLogin(forPasswordResetOnly = outcome.forPasswordResetOnly)
            is AuthDestination.Login -> loginRegisterCoordinator.toLegacySignUp(
                cart = outcome.cart,
            )

            is AuthDestination.SelectPreferences -> loginRegisterCoordinator.toSelectPreferences(
                registration = outcome.registration,
                cart = outcome.cart,
                token = outcome.token,
                oldUser = outcome.oldUser
            )

            is AuthDestination.LegacySignUp -> loginRegisterCoordinator.toCheckEmail(
                cart = outcome.cart,
            )

            is AuthDestination.VerifyAccount -> loginRegisterCoordinator.toVerifyAccount(
                cart = outcome.cart,
                email = outcome.email,
                verify = outcome.verify,
                fromRegistration = outcome.fromRegistration,
                route = outcome.route,
            )

            is AuthDestination.Web -> webCoordinator.toWebView(
                context = activity,
                dynamicUrl = outcome.dynamicUrl,
                url = outcome.url,
            )

            is AuthDestination.Congrats -> loginRegisterCoordinator.toCongrats(
                cart = outcome.cart,
                route = outcome.route,
            )

            is AuthDestination.Home -> homeCoordinator.toHome(
                activity = activity,
                source = outcome.source,
            )

            is AuthDestination.Back -> {
                // killActivity is nullable, so only an explicit true finishes the Activity; false
                // or null pops one back-stack entry instead.
                if (outcome.killActivity == true) {
                    // Finishing the Activity closes the whole host, not just the top fragment.
                    activity.finish()
                } else {
                    fragmentManager.popBackStack()
                }
            }

            is AuthDestination.ShowReward -> homeCoordinator.toHome(
                activity = activity,
                route = outcome.route
            )
        }
    }

    /**
     * LoginRoute and RegisterRoute differ only in toLogin, and both pass the event's route through
     * unchanged.
     */
    private fun handleLoyaltyOutcome(event: RouteEvent) {
        when (event) {
            // BackRoute goes to subsquadCoordinator.reset(); in this handler only CloseRoute pops
            // the back stack.
            RouteEvent.BackRoute -> subsquadCoordinator.reset()
            RouteEvent.HomeRoute -> loyaltyCoordinator.navigateToHome()
            RouteEvent.ProfileRoute -> loyaltyCoordinator.navigateToLogin()
            RouteEvent.CloseRoute -> fragmentManager.popBackStack()
            // Opens the store locator with checkBackToMenu left at false.
            RouteEvent.CartRoute -> openStoreLocator()
            is RouteEvent.LoginRoute -> loginRegisterCoordinator.toAuth(
                context = activity,
                toLogin = true,
                route = event.route,
            )

            RouteEvent.StoreRoute -> subsquadCoordinator.openStore()
            is RouteEvent.RegisterRoute -> loginRegisterCoordinator.toAuth(
                context = activity,
                toLogin = false,
                route = event.route,
            )

            is RouteEvent.RewardDetailsRoute -> loyaltyCoordinator.navigateToRewardDetails(
                event.rewardId,
                event.isLoadNeeded
            )

            RouteEvent.OrderRoute -> loyaltyCoordinator.navigateToRegister()
            is RouteEvent.WebRoute -> webCoordinator.showWebPage(dynamicUrl = event.dynamicUrl, url = event.url)
        }
    }

    /**
     * HomeRoute is the only case with a choice inside it; the other four each make one coordinator
     * call.
     */
    private fun handleOnboardingOutcome(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.HomeRoute -> when {
                // A non-null dynamic link is opened through dynamicLinksCoordinator and
                // homeCoordinator is not called; the home screen is reached only when the link is
                // null.
                event.dynamicLink != null -> dynamicLinksCoordinator.openUri(
                    activity = activity,
                    uri = event.dynamicLink
                )

                else -> homeCoordinator.toHome(activity = activity)
            }

            is OnboardingEvent.OnboardingRoute -> onboardingCoordinator.toHome()
            is OnboardingEvent.CloseRoute -> onboardingCoordinator.toCountryPicker()
            is OnboardingEvent.CountryPickerRoute -> onboardingCoordinator.toWeb(country = event.country)
            is OnboardingEvent.WebRoute -> webCoordinator.showWebFragment(dynamicUrl = event.baseUrl)
        }
    }

    /**
     * CloseRoute goes to privacyCoordinator.navigateBack(), which PrivacyNavigator implements by
     * replacing the container's content with a new CookiesFragment.
     */
    private fun handlePrivacyOutcome(event: OrderEvent) {
        when (event) {
            is OrderEvent.CloseRoute -> privacyCoordinator.navigateBack()
            is OrderEvent.HomeRoute -> fragmentManager.popBackStack()
            is OrderEvent.WebRoute -> webCoordinator.showWebFragment(dynamicUrl = event.baseUrl)
        }
    }

    /**
     * Three cases reach loginRegisterCoordinator.toAuth with different arguments: BackRoute passes
     * true, ReloadRoute passes false, and StoreRoute passes null followed by true.
     */
    private fun handleProfilePreferencesOutcome(event: WebEvent) {

        when (event) {
            WebEvent.BackRoute -> loginRegisterCoordinator.toAuth(activity, true)
            WebEvent.CloseRoute -> profilePreferencesCoordinator.close()
            WebEvent.HomeRoute -> myOrdersCoordinator.onAction()
            // Passes false to setLoading; NavTarget.Cancel in handleSubsquadOutcome is the call
            // that passes true.
            WebEvent.CountryPickerRoute -> profilePreferencesCoordinator.setLoading(false)
            WebEvent.ReloadRoute -> loginRegisterCoordinator.toAuth(activity, false)
            // Opens the store locator with the default checkBackToMenu of false.
            WebEvent.LoginRoute -> openStoreLocator()
            WebEvent.StoreRoute -> loginRegisterCoordinator.toAuth(activity, null, true)
            WebEvent.RefreshRoute -> privacyCoordinator.navigateBack()
            is WebEvent.OrderFlow -> remoteOrderCoordinator.toOrder(
                context = activity,
                name = event.route,
                price = event.price,
                masterProductId = event.masterProductId,
                productId = event.productId,
                categoryName = event.categoryName,
                categoryId = event.categoryId,
                culture = event.culture,
                prices = event.prices,
                unavailableItems = event.unavailableItems,
                latitude = event.latitude,
                longitude = event.longitude,
                isFromMoreMenu = event.isFromMoreMenu
            )

            is WebEvent.DynamicWebRoute -> webCoordinator.showWebPage(dynamicUrl = event.dynamicUrl, url = event.url)
            // Only pops the back stack; the order screen is opened by the OrderFlow case above,
            // which passes isFromMoreMenu where the NavDestination.ToOrderFlow case passes
            // checkBackToMenu.
            WebEvent.OrderRoute -> fragmentManager.popBackStack()
        }
    }

    /**
     * Back and Home both go to toAuth, with true and false respectively, while PromotionDetails
     * and WebDestination forward their own ids and URLs.
     */
    private fun handlePromotionsOutcome(event: Destination) {
        when (event) {
            Destination.Back -> loginRegisterCoordinator.toAuth(activity, true)
            is Destination.PromotionDetails -> promotionsCoordinator.onPromotionSelected(event.promoId)
            Destination.Home -> loginRegisterCoordinator.toAuth(activity, false)
            is Destination.WebDestination -> webCoordinator.showWebPage(dynamicUrl = event.dynamicUrl, url = event.url)
            // Opens the store locator with checkBackToMenu false.
            Destination.Help -> openStoreLocator()
            Destination.Close -> fragmentManager.popBackStack()
        }
    }


    /**
     * Reaches the order coordinator in three ways: navigate for Cart, which passes event.prices as
     * the price argument; toOrder with the event's data for RemoteOrder; and toOrder with the
     * fixed order_details route for OrderSummary, whose coordinates are -1f, the same value
     * openStoreLocator uses when no location is known.
     */
    private fun handleMyOrdersOutcome(event: OrderAction) {
        when (event) {
            // StoreLocator is the only caller that hands its own checkBackToMenu to
            // openStoreLocator; every other caller relies on the default.
            OrderAction.Home -> loginRegisterCoordinator.toAuth(activity, true)
            is OrderAction.StoreLocator -> openStoreLocator(event.checkBackToMenu)

            is OrderAction.Cart -> remoteOrderCoordinator.navigate(
                context = activity,
                name = event.route,
                price = event.prices,
                unavailableItems = event.unavailableItems
            )

            is OrderAction.RemoteOrder -> remoteOrderCoordinator.toOrder(
                context = activity,
                name = event.route,
                price = event.price,
                masterProductId = event.masterProductId,
                productId = event.productId,
                categoryName = event.categoryName,
                categoryId = event.categoryId,
                culture = event.culture,
                prices = event.prices,
                unavailableItems = event.unavailableItems,
                latitude = event.latitude,
                longitude = event.longitude,
                isFromMoreMenu = event.isFromMoreMenu,
            )

            // Fields not used by the order details screen are passed as the string "null"
            is OrderAction.OrderSummary -> remoteOrderCoordinator.toOrder(
                context = activity,
                name = "order_details",
                price = "null",
                masterProductId = "null",
                productId = "null",
                categoryName = "null",
                categoryId = "null",
                culture = "null",
                prices = "null",
                unavailableItems = "null",
                latitude = -1f,
                longitude = -1f,
                orderDate = event.orderDate,
                orderId = event.orderId
            )

            is OrderAction.Close -> fragmentManager.popBackStack()
        }
    }

    /**
     * Six of the twelve NavTarget cases (Reset, Retry, Skip, Close, Restart, Finish) call
     * subsquadCoordinator directly; the rest go to other coordinators or the back stack.
     */
    private fun handleSubsquadOutcome(event: NavTarget) {
        when (event) {
            NavTarget.Reset -> subsquadCoordinator.reset()
            NavTarget.Retry -> subsquadCoordinator.retry()
            NavTarget.Skip -> subsquadCoordinator.skip()
            NavTarget.Dismiss -> loginRegisterCoordinator.toAuth(activity, true)
            NavTarget.Cancel -> profilePreferencesCoordinator.setLoading(true)
            NavTarget.Close -> subsquadCoordinator.close()
            NavTarget.Restart -> subsquadCoordinator.restart()
            NavTarget.Finish -> subsquadCoordinator.finish()
            // Opens the store locator with checkBackToMenu false.
            NavTarget.Done -> openStoreLocator()
            is NavTarget.ToWeb -> webCoordinator.showWebFragment(dynamicUrl = event.dynamicUrl)
            // Same call as NavDestination.ToQrCode in handleHomeOutcome.
            NavTarget.Refresh -> loyaltyCoordinator.navigateBack()
            NavTarget.Back -> fragmentManager.popBackStack()
        }
    }

    /**
     * Nothing opens if locationProvider is null. Otherwise the order screen opens only when the
     * provider invokes the callback, which may be after this method returns. A null
     * checkBackToMenu is treated as false, so only an explicit true reaches toOrder as true.
     */
    private fun openStoreLocator(checkBackToMenu: Boolean? = false) {
        locationProvider?.let {
            // toOrder runs inside this callback, so one store-locator screen is requested each
            // time the provider invokes it.
            it { location: LatLng? ->
                val
                        // A null location gives -1f; otherwise the Double is narrowed to Float, so
                        // a position of 48.85, 2.35 is sent as 48.85f and 2.35f.
                        latitude = location
                    ?.latitude?.toFloat() ?: -1f
                val
                        // Depends on the same location as latitude, so either both coordinates are
                        // real values or both are -1f.
                        longitude = location
                    ?.longitude?.toFloat() ?: -1f

                // Fields not used by the store locator are passed as the string "null"
                remoteOrderCoordinator.toOrder(
                    context = activity,
                    name = "store_locator",
                    price = "null",
                    masterProductId = "null",
                    productId = "null",
                    categoryName = "null",
                    categoryId = "null",
                    culture = "null",
                    prices = "null",
                    unavailableItems = "null",
                    longitude = longitude,
                    latitude = latitude,
                    checkBackToMenu = checkBackToMenu ?: false
                )
            }
        }
    }

    /**
     * Dispatches on the outcome's runtime type, and the first matching is check wins. An outcome
     * of any other type matches no branch and is dropped without error.
     */
    fun handleOutcome(outcome: Injectable) {
        when (outcome) {
            is NavDestination -> handleHomeOutcome(outcome)
            is Destination -> handlePromotionsOutcome(outcome)
            is OrderAction -> handleMyOrdersOutcome(outcome)
            is RouteEvent -> handleLoyaltyOutcome(outcome)
            is WebEvent -> handleProfilePreferencesOutcome(outcome)
            is NavTarget -> handleSubsquadOutcome(outcome)
            is AuthDestination -> handleLoginRegisterOutcome(outcome)
            is OrderEvent -> handlePrivacyOutcome(outcome)
            is OnboardingEvent -> handleOnboardingOutcome(outcome)
        }
    }
}
