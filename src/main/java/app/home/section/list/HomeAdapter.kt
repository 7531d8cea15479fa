/*
 * Drives the home list: holds StateHolder items, maps each item's class to a view type, creates
 * the matching BaseSection and binds the item's state to it through HomeViewHolder. setItems
 * replaces the whole list, while each update method swaps in a new item at the first position
 * holding that type and refreshes only that row. Sections given parent.measuredWidth get 0 if the
 * list was not measured before they were created.
 */
package app.home.section.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.RewardLoyalty
import app.loyalty.StateHolder
import app.home.section.delivery.ThirdPartyDeliverySection
import views.error.ErrorSectionView
import views.invitefriend.InviteFriendSectionView
import ui.learnmore.LearnMoreView
import views.loggedout.LoggedOutCardSectionView
import app.loyalty.rewards.LoyaltyRewardsView
import app.mobileorder.MobileOrderSectionView
import app.mobileorder.ReorderSectionView
import ui.rewards.RewardsCardView
import com.gallavex.newhome.domain.model.ErrorItem
import com.gallavex.newhome.domain.model.InviteFriend
import com.gallavex.newhome.domain.model.LoggedOutCard
import com.gallavex.newhome.domain.model.MobileOrder
import com.gallavex.newhome.domain.model.ReOrder
import com.gallavex.newhome.domain.model.RewardsCard
import com.gallavex.newhome.domain.model.SubwaySeriesLearnMore
import com.gallavex.newhome.domain.model.ThirdPartyDelivery

class HomeAdapter(
    private val recordAnalyticsCallback: (String) -> Unit
) : RecyclerView.Adapter<HomeViewHolder>() {

    /**
     * Owned by the adapter; setItems copies the caller's list into it.
     */
    private val items = mutableListOf<StateHolder>()

    override fun getItemCount() = items.size

    /**
     * The first matching class wins; any other item gets INVALID, which onCreateViewHolder turns
     * into an exception.
     */
    override fun getItemViewType(pos: Int): Int {
        val item = items[pos]
        return when (item) {
            is LoggedOutCard -> ITEM_LOGGEDOUT
            is RewardsCard -> ITEM_REWARDS
            is RewardLoyalty -> ITEM_LOYALTY
            is MobileOrder -> ITEM_MOB_ORDER
            is InviteFriend -> ITEM_INVITE_FRIEND
            is ThirdPartyDelivery -> ITEM_THIRD_PART_DEL
            is ErrorItem -> ITEM_ERROR
            is ReOrder -> ITEM_REORDER
            is SubwaySeriesLearnMore -> ITEM_SUBWAY_SERIES_LEARN_MORE
            else -> INVALID
        }
    }

    override fun onBindViewHolder(holder: HomeViewHolder, pos: Int) {
        // An item with a null state is not bound, so its row keeps whatever the recycled view last
        // rendered.
        items[pos].state?.let { state -> holder.bind(state) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val section = when (viewType) {
            ITEM_LOGGEDOUT -> LoggedOutCardSectionView(parent.context)
            ITEM_REWARDS -> RewardsCardView(parent.context)
            ITEM_LOYALTY -> LoyaltyRewardsView(parent.context)
            // These sections size their contents from the list's measured width, read once when
            // the view is created.
            ITEM_MOB_ORDER -> MobileOrderSectionView(parent.context, spacing = parent.measuredWidth)
            ITEM_INVITE_FRIEND -> InviteFriendSectionView(parent.context)
            ITEM_THIRD_PART_DEL -> ThirdPartyDeliverySection(parent.context, sectionWidth = parent.measuredWidth)
            // Only these two sections receive the adapter's analytics callback.
            ITEM_REORDER -> ReorderSectionView(parent.context, recordAnalyticsCallback)
            ITEM_SUBWAY_SERIES_LEARN_MORE -> LearnMoreView(parent.context, recordAnalyticsCallback)
            ITEM_ERROR -> ErrorSectionView(parent.context)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

        return HomeViewHolder(section)
    }

    fun updateMobileOrder(updatedMO: MobileOrder) {
        // Replaces the first MobileOrder only; with none in the list the update is skipped.
        val index = items.indexOfFirst { it is MobileOrder }

        if (index != -1 && index < items.size) {
            items[index] = updatedMO
            notifyItemChanged(index)
        }
    }

    fun updateSubwaySeriesLearnMore(subwaySeriesLearnMore: SubwaySeriesLearnMore) {
        // Same pattern as updateMobileOrder, for the SubwaySeriesLearnMore row.
        val index = items.indexOfFirst { it is SubwaySeriesLearnMore }

        if (index != -1 && index < items.size) {
            items[index] = subwaySeriesLearnMore
            notifyItemChanged(index)
        }
    }

    fun updateReOrder(reorderItem: ReOrder) {
        // Same pattern again, for the ReOrder row.
        val index = items.indexOfFirst { it is ReOrder }

        if (index != -1 && index < items.size) {
            items[index] = reorderItem
            notifyItemChanged(index)
        }
    }

    fun setItems(homeItems: List<StateHolder>) {
        items.clear()
        items.addAll(homeItems)
        // The whole list is replaced, so every row is rebound without item animations.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * getItemViewType and onCreateViewHolder must use the same id for each item class.
         */
        private const val INVALID = -1
        private const val ITEM_LOGGEDOUT = 0
        private const val ITEM_REWARDS = 1
        private const val ITEM_LOYALTY = 2
        private const val ITEM_MOB_ORDER = 3
        private const val ITEM_INVITE_FRIEND = 4
        private const val ITEM_THIRD_PART_DEL = 5
        private const val ITEM_REORDER = 6
        private const val ITEM_SUBWAY_SERIES_LEARN_MORE = 7
        private const val ITEM_ERROR = 8
    }
}
