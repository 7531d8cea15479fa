/*
 * Assembles the list of items shown on the home screen. invoke reads the feature flags and login
 * state, loads the member only when logged in, and takes the logged-in or logged-out items from
 * the home repository's setup. A failed setup gets an error item appended. A successful setup for
 * a logged-in member may gain a reorder card, which buildReOrder builds from the last order
 * summary and the mobile order item's labels. The returned Resource keeps the setup's status and
 * errors but carries the edited list.
 */
package app.connection.mapping.one

import com.gallavex.common.location.OrderSummaryProvider
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import com.gallavex.core.config.AppSettings
import com.gallavex.core.config.ConfigStore
import app.payment.resource.Resource
import com.gallavex.core.setup.domain.FeatureFlagsRepository
import app.loyalty.StateHolder
import com.gallavex.newhome.domain.model.ErrorItem
import com.gallavex.newhome.domain.model.MobileOrder
import com.gallavex.newhome.domain.model.ReOrder
import com.gallavex.newhome.domain.model.ReOrderTranslations
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.newhome.domain.NewHomeRepository
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.DateTimeZone

class GetHomeContentUseCase constructor(
        private val newHomeRepository: NewHomeRepository,
        private val memberRepository: MemberRepository,
        private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
        private val featureFlagsRepository: FeatureFlagsRepository,
        private val getLastCreatedOrderUseCase: OrderSummaryProvider,
        private val devSettings: ConfigStore,
        private val remoteConfigUseCase: AppSettings,
        private val analyticsRepository: AnalyticsService
) {
    /**
     * Returns null when there is no order summary, when the order is not yet eligible, or when
     * holders has no MobileOrder to take labels from.
     */
    private fun buildReOrder(holders: List<StateHolder>): ReOrder? {
        val orderSummary = getLastCreatedOrderUseCase.getSummary() ?: return null
        val pickupTimeZone = orderSummary.store?.dto?.locationTimeZone
        val pickupTimeZoneAsDateTimeZone = DateTimeZone.forID(pickupTimeZone)
        // Counts minutes from the expected ready time to now, both in the pickup zone. A ready
        // time 180 minutes ago gives 180, a future one gives a negative count, and any exception
        // counts as 0.
        val orderMinutes = try {
            val minutes = DateTime(orderSummary.validatedOrder?.expectedReadyTime).withZone(pickupTimeZoneAsDateTimeZone)?.let {
                Duration(it.millis, DateTime.now().withZone(pickupTimeZoneAsDateTimeZone).millis).standardMinutes
            } ?: 0
            minutes
        } catch (ex: Exception) {
            0
        }
        // Eligible after 120 minutes, so 180 qualifies and 30 does not, unless
        // devSettings.isStoreReady() returns true.
        val isOrderAvailableForReOrder = devSettings.isStoreReady() || orderMinutes >= 120
        if (isOrderAvailableForReOrder) {
            val mobileOrder = holders.firstOrNull { it is MobileOrder } as MobileOrder?
            if (mobileOrder != null) {
                // The title and both pickup labels come from the mobile order item, and the fourth
                // value is the fixed text REORDER.
                val translations = ReOrderTranslations(
                    mobileOrder.title,
                    mobileOrder.pickUpFromLabel,
                    mobileOrder.pickUpTimeLabel,
                    "REORDER",
                    null,
                    null,
                    null
                )

                return ReOrder(orderSummary, translations)
            }
        }
        return null

    }

    suspend operator fun invoke(): Resource<List<StateHolder>> {
        val featureFlags = featureFlagsRepository.getFeatureFlags().data
        val mobileOrderFlow =  featureFlags?.mobileOrderFlow ?: MobileOrderFlow.UNKNOWN
        val isLoggedIn = isUserLoggedInUseCase.invoke()

        val member = if(isLoggedIn) {
            memberRepository.getMember(true).data
        } else {
            null
        }
        val homeSetup = newHomeRepository.getHomeSetup(member, mobileOrderFlow)
        val setup = homeSetup.data
        // Logged-in items need both a login and a fetched member, so a logged-in user whose member
        // came back null gets the logged-out items; a missing list becomes an empty mutable list.
        val holders = if (isLoggedIn && member != null) setup?.loggedInItems?.toMutableList() ?: mutableListOf()
        else setup?.loggedOutItems?.toMutableList() ?: mutableListOf()

        // On any non-success status, the error item goes after whatever items the setup data still
        // carried.
        if (homeSetup.status != Resource.Status.SUCCESS) {
            holders.add(ErrorItem)
        } else if (isLoggedIn && member != null) {

            // the reorder item goes right after the mobile order item, or last if there is none
            if (remoteConfigUseCase.isReorder()) {
                val reOrderItem = buildReOrder(holders)
                if (reOrderItem != null) {
                    val index = holders.indexOfFirst { it is MobileOrder }
                    // A MobileOrder at index 2 of 5 puts the reorder item at 3; with none, index
                    // is -1, the sum is 0, and the item is appended.
                    if (index + 1 > 0 && index + 1 < holders.size) {
                        holders.add(index + 1, reOrderItem)
                    } else {
                        holders.add(reOrderItem)
                    }
                    // Reported only when a reorder item was actually added.
                    analyticsRepository.setCurrentScreen("reorder_first_load")
                }
            }
        }

        return Resource(
                homeSetup.status,
                holders,
                homeSetup.error,
                specificError = homeSetup.specificError
        )
    }

}
