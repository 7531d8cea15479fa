/*
 * Feeds RewardViewHolder rows from a RewardLoyalty. updateLoyalty copies its header fields into a
 * single RewardLoyaltyData instance, replaces the reward list and triggers a full refresh. Every
 * holder gets that same instance, so later updates reach existing holders on their next bind. Taps
 * are forwarded unchanged to the callback given at construction.
 */
package app.loyalty.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.RewardItem
import app.loyalty.RewardLoyalty
import com.gallavex.home.databinding.LoadingOverlayBinding
import com.gallavex.ui.common.BaseActionDialogFragment

class RewardsAdapter(
    private val onRewardClicked: (card: BaseActionDialogFragment, points: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rewards = ArrayList<RewardItem>()
    /**
     * updateLoyalty changes these fields in place and never assigns a new object, and holders
     * created earlier rely on that.
     */
    private var loyaltyData: RewardViewHolder.RewardLoyaltyData = RewardViewHolder.RewardLoyaltyData()

    fun updateLoyalty(rewardLoyalty: RewardLoyalty) {
        loyaltyData.redeemText = rewardLoyalty.redeemText
        loyaltyData.pointsText = rewardLoyalty.pointsText
        loyaltyData.pointsToGoText = rewardLoyalty.pointsToGoText
        loyaltyData.totalPoints = rewardLoyalty.totalPoints
        loyaltyData.firstName = rewardLoyalty.firstName
        loyaltyData.lastName = rewardLoyalty.lastName
        loyaltyData.virtualCard = rewardLoyalty.virtualCard
        rewards.clear()
        rewards.addAll(rewardLoyalty.rewardItems)
        // A full refresh is used because both the list and the shared totals change, so every
        // visible row rebinds against the new values.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rewards.size

    /**
     * The cast holds because onCreateViewHolder only ever creates RewardViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RewardViewHolder).bind(rewards[position])
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder =
        RewardViewHolder(
            binding = LoadingOverlayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            rewardLoyaltyData = loyaltyData,
            onRewardClicked = onRewardClicked
        )
}
